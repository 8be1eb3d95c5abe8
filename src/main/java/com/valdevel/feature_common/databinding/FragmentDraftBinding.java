package com.valdevel.feature_common.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** The views of fragment_draft (app.draft3.DraftBindingFactory binds them): search, list, empty view. */
public final class FragmentDraftBinding implements ViewBinding {
    public final EditText searchInput;
    public final LinearLayout requestNotFound;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public FragmentDraftBinding(EditText searchInput, LinearLayout requestNotFound, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout) {
        this.searchInput = searchInput;
        this.requestNotFound = requestNotFound;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return (View) searchInput.getParent();
    }
}
