package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/** The views of fragment_pbb_esppt: NOP, NIK (with its error line), the year list and the download button. */
public final class FragmentPbbEspptBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText etNop;
    public final EditText etNik;
    public final TextView tvNikError;
    public final AutoCompleteTextView dropdown;
    public final Button submitButton;

    private FragmentPbbEspptBinding(LinearLayout rootView, EditText etNop, EditText etNik, TextView tvNikError,
                                    AutoCompleteTextView dropdown, Button submitButton) {
        this.rootView = rootView;
        this.etNop = etNop;
        this.etNik = etNik;
        this.tvNikError = tvNikError;
        this.dropdown = dropdown;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPbbEspptBinding bind(View view) {
        int[] ids = {ViewIds.et_nop, ViewIds.et_esppt_nik, ViewIds.tv_esppt_nik_error, ViewIds.dropdown_menu, ViewIds.btn_esppt};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new FragmentPbbEspptBinding((LinearLayout) view, (EditText) views[0], (EditText) views[1], (TextView) views[2],
                (AutoCompleteTextView) views[3], (Button) views[4]);
    }
}
