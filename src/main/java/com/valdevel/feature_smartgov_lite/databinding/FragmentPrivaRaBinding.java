package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.privara.PrivaRaBinder;

/**
 * The views of fragment_sumber_data (the data-source list); app.privara.PrivaRaBinder looks them up.
 */
public final class FragmentPrivaRaBinding implements ViewBinding {
    public final Button retryButton;
    public final Button selectAll;
    public final EditText searchEdit;
    public final ImageView emptyImage;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView emptySubtitle;
    public final TextView emptyTitle;

    public FragmentPrivaRaBinding(Button retryButton, Button selectAll, EditText searchEdit, ImageView emptyImage, LinearLayout emptyLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView emptySubtitle, TextView emptyTitle) {
        this.retryButton = retryButton;
        this.selectAll = selectAll;
        this.searchEdit = searchEdit;
        this.emptyImage = emptyImage;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.emptySubtitle = emptySubtitle;
        this.emptyTitle = emptyTitle;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return swipeRefresh;
    }

    public static FragmentPrivaRaBinding bind(View rootView) {
        return PrivaRaBinder.INSTANCE.invoke(rootView);
    }
}
