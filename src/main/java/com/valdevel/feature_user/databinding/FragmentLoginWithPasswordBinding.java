package com.valdevel.feature_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valdevel.feature_user.R;

/**
 * The views of fragment_login_with_password: the e-mail/password form with the account chooser,
 * the register links and the terms.
 */
public final class FragmentLoginWithPasswordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText editText;
    public final TextInputEditText passwordInput;
    public final TextView termsTextView;
    public final ImageView imageView;
    public final Button buttonFirst;
    public final Button buttonSecond;
    public final Button buttonThird;
    public final TextView textView;

    private FragmentLoginWithPasswordBinding(LinearLayout rootView, EditText editText,
            TextInputEditText passwordInput, TextView termsTextView, ImageView imageView,
            Button buttonFirst, Button buttonSecond, Button buttonThird, TextView textView) {
        this.rootView = rootView;
        this.editText = editText;
        this.passwordInput = passwordInput;
        this.termsTextView = termsTextView;
        this.imageView = imageView;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentLoginWithPasswordBinding bind(View rootView) {
        int id = R.id.tv_email;
        EditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            id = R.id.tv_password;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput != null) {
                id = R.id.tv_term_service;
                TextView termsTextView = ViewBindings.findChildViewById(rootView, id);
                if (termsTextView != null) {
                    id = R.id.iv_google;
                    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.btn_gmail_register;
                        Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
                        if (buttonFirst != null) {
                            id = R.id.btn_login;
                            Button buttonSecond = ViewBindings.findChildViewById(rootView, id);
                            if (buttonSecond != null) {
                                id = R.id.btn_register;
                                Button buttonThird = ViewBindings.findChildViewById(rootView, id);
                                if (buttonThird != null) {
                                    id = R.id.tv_forgot_password;
                                    TextView textView = ViewBindings.findChildViewById(rootView, id);
                                    if (textView != null) {
                                        return new FragmentLoginWithPasswordBinding((LinearLayout) rootView, editText,
                                                passwordInput, termsTextView, imageView, buttonFirst, buttonSecond,
                                                buttonThird, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
