package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.privara.PrivaRaDetailBinder;

/**
 * The views of fragment_sumber_data_detail (one data-source record); app.privara.PrivaRaDetailBinder
 * looks them up.
 */
public final class FragmentPrivaRaDetailBinding implements ViewBinding {
    public final LinearLayout layout;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;

    public FragmentPrivaRaDetailBinding(LinearLayout layout, NestedScrollView scrollView, RecyclerView recyclerView) {
        this.layout = layout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return (RelativeLayout) scrollView.getParent();
    }

    public static FragmentPrivaRaDetailBinding bind(View rootView) {
        return PrivaRaDetailBinder.INSTANCE.invoke(rootView);
    }
}
