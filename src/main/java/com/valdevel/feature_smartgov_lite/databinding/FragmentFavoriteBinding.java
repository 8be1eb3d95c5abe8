package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ui.empty.EmptyStateBinding;

/** The views of fragment_favorite (app.favorite.FavoriteBinder binds them): list, refresh, empty view. */
public final class FragmentFavoriteBinding implements ViewBinding {
    public final EmptyStateBinding requestNotFound;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentFavoriteBinding(EmptyStateBinding requestNotFound, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh) {
        this.requestNotFound = requestNotFound;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public View getRoot() {
        return (View) swipeRefresh.getParent();
    }
}
