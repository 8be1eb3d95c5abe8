package com.valdevel.feature_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_update_profile (made by app.profile.handlers.UpdateProfileBinder): the
 * save button, the full name field (etEmail, as the screen names it) and the phone field.
 */
public final class FragmentUpdateProfileBinding implements ViewBinding {
    public final Button btnSave;
    public final EditText etEmail;
    public final EditText etPhone;

    public FragmentUpdateProfileBinding(Button btnSave, EditText etEmail, EditText etPhone) {
        this.btnSave = btnSave;
        this.etEmail = etEmail;
        this.etPhone = etPhone;
    }

    @Override
    public View getRoot() {
        return (View) btnSave.getParent();
    }
}
