package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_tax_object (the tax object detail screens); PbbFragment looks up none of
 * them.
 */
public final class FragmentWelreTixBinding implements ViewBinding {
    private final LinearLayout rootView;

    private FragmentWelreTixBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentWelreTixBinding bind(View rootView) {
        return new FragmentWelreTixBinding((LinearLayout) rootView);
    }
}
