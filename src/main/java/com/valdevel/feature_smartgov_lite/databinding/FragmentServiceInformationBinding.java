package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.fendador.bitung.R;

/**
 * The views of fragment_service_information (List/MapInformationFragment): the service's
 * information form is drawn into formBuilder.
 */
public final class FragmentServiceInformationBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final LinearLayout formBuilder;

    private FragmentServiceInformationBinding(NestedScrollView rootView, LinearLayout formBuilder) {
        this.rootView = rootView;
        this.formBuilder = formBuilder;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentServiceInformationBinding bind(View rootView) {
        int id = R.id.ll_form_builder;
        LinearLayout formBuilder = ViewBindings.findChildViewById(rootView, id);
        if (formBuilder != null) {
            return new FragmentServiceInformationBinding((NestedScrollView) rootView, formBuilder);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
