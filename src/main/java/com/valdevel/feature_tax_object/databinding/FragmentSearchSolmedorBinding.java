package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_search_solmedor; search.solmedor.ui.SearchSolmeDorBinder looks them up.
 */
public final class FragmentSearchSolmedorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatAutoCompleteTextView etSearch;
    public final ImageView ivEmpty;
    public final LinearLayout llEmpty;
    public final RecyclerView rvCalviTro;
    public final TextView tvEmptyDetail;
    public final TextView tvEmptyTitle;

    public FragmentSearchSolmedorBinding(LinearLayout rootView, AppCompatAutoCompleteTextView etSearch, ImageView ivEmpty,
                                         LinearLayout llEmpty, RecyclerView rvCalviTro, TextView tvEmptyDetail,
                                         TextView tvEmptyTitle) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivEmpty = ivEmpty;
        this.llEmpty = llEmpty;
        this.rvCalviTro = rvCalviTro;
        this.tvEmptyDetail = tvEmptyDetail;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
