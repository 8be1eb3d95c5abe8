package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdevel.feature_tax_object.R;

/**
 * The views of fragment_search_tax_object.
 */
public final class FragmentSearchWelreTixBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button button;
    public final EditText editText;
    public final TextView textView;

    private FragmentSearchWelreTixBinding(LinearLayout rootView, Button button, EditText editText, TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchWelreTixBinding bind(View rootView) {
        int id = R.id.button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText != null) {
                id = R.id.text_view;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    return new FragmentSearchWelreTixBinding((LinearLayout) rootView, button, editText, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
