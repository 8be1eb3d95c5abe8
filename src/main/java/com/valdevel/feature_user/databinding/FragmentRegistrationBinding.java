package com.valdevel.feature_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdevel.feature_user.R;

/**
 * The views of fragment_registration (e-mail and Gmail registration): name, e-mail, phone,
 * password and its confirmation, and the register button.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
    private final ScrollView rootView;
    public final EditText editName;
    public final EditText editEmail;
    public final EditText editPhone;
    public final EditText editPassword;
    public final EditText editConfirmPassword;
    public final Button buttonRegister;

    private FragmentRegistrationBinding(ScrollView rootView, EditText editName, EditText editEmail,
            EditText editPhone, EditText editPassword, EditText editConfirmPassword,
            Button buttonRegister) {
        this.rootView = rootView;
        this.editName = editName;
        this.editEmail = editEmail;
        this.editPhone = editPhone;
        this.editPassword = editPassword;
        this.editConfirmPassword = editConfirmPassword;
        this.buttonRegister = buttonRegister;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentRegistrationBinding bind(View rootView) {
        int id = R.id.tv_full_name;
        missingId:
        {
            EditText editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) break missingId;
            id = R.id.tv_email;
            EditText editEmail = ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) break missingId;
            id = R.id.tv_phone_number;
            EditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) break missingId;
            id = R.id.tv_password;
            EditText editPassword = ViewBindings.findChildViewById(rootView, id);
            if (editPassword == null) break missingId;
            id = R.id.tv_password_confirmation;
            EditText editConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (editConfirmPassword == null) break missingId;
            id = R.id.btn_register;
            Button buttonRegister = ViewBindings.findChildViewById(rootView, id);
            if (buttonRegister == null) break missingId;
            return new FragmentRegistrationBinding((ScrollView) rootView, editName, editEmail,
                    editPhone, editPassword, editConfirmPassword, buttonRegister);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
