package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_management_solmedor (built by app.welretix.ManagementSolmeDorBindingFactory).
 */
public final class FragmentManagementSolmedorBinding implements ViewBinding {
    public final Button searchButton;
    public final EditText searchInput;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final ScrollView scrollView;
    public final TextView emptyText;

    public FragmentManagementSolmedorBinding(Button searchButton, EditText searchInput, RecyclerView recyclerView,
                                             SwipeRefreshLayout refreshLayout, ScrollView scrollView, TextView emptyText) {
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }
}
