/*
 * Validates the Gmail registration form on click and submits it only when every check passes. Each
 * field's error is cleared before its check and set again on failure, so stale messages vanish on
 * the next tap. The name and phone results are gathered in fieldsValid. The password rules run
 * only when both password fields are filled. Submission sits at the end of that chain and first
 * clears the fragment's emailValidationFailed flag.
 */
package app.registration;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.registration.GmailRegistrationFragment;


import ui.LoadingIndicator;

import text.StringUtils;

import kotlin.reflect.KProperty;
import kotlin.text.Regex;

public final class RegistrationSubmitClickListener implements View.OnClickListener {
    public final GmailRegistrationFragment fragment;

    @Override
    public final void onClick(View view) {
        // Set by the name check and only ever lowered by the phone check.
        boolean fieldsValid;
        // Records whether the password field is non-empty; it gates the password rules below.
        boolean passwordFilled = true;
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        String mandatoryMessage = fragment.getString(app.resources.StringResources.mandatory);
        fragment.getBinding().editName.setError(null);
        if (TextUtils.isEmpty(fragment.getBinding().editName.getText())) {
            fragment.getBinding().editName.setError(mandatoryMessage);
            fieldsValid = false;
        } else {
            fieldsValid = true;
        }
        fragment.getBinding().editPhone.setError(null);
        if (TextUtils.isEmpty(fragment.getBinding().editPhone.getText())) {
            fragment.getBinding().editPhone.setError(mandatoryMessage);
            fieldsValid = false;
        } else if (fragment.getBinding().editPhone.getText().length() < 5 || !PhoneNumberUtils.isGlobalPhoneNumber(fragment.getBinding().editPhone.getText().toString())) {
            fragment.getBinding().editPhone.setError(fragment.getString(app.resources.StringResources.phone_number_min_five_digit));
            fieldsValid = false;
        }
        fragment.getBinding().editPassword.setError(null);
        fragment.getBinding().editConfirmPassword.setError(null);
        if (TextUtils.isEmpty(fragment.getBinding().editPassword.getText())) {
            fragment.getBinding().editPassword.setError(mandatoryMessage);
            passwordFilled = false;
        }
        // An empty confirm field skips every branch below, so nothing is submitted even if the
        // other fields are valid.
        if (TextUtils.isEmpty(fragment.getBinding().editConfirmPassword.getText())) {
            fragment.getBinding().editConfirmPassword.setError(mandatoryMessage);
        } else if (passwordFilled) {
            // Both fields are rewritten with the StringUtils.trim result, so the checks below read
            // the rewritten text and the user sees it too.
            fragment.getBinding().editPassword.setText(StringUtils.trim(fragment.getBinding().editPassword.getText()));
            fragment.getBinding().editConfirmPassword.setText(StringUtils.trim(fragment.getBinding().editConfirmPassword.getText()));
            // Passwords shorter than 8 characters fail here, before the pattern is tried.
            if (fragment.getBinding().editPassword.getText().length() < 8) {
                fragment.getBinding().editPassword.setError(fragment.getString(app.resources.StringResources.password_validation));
            } else if (!new Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[!@#$%^&*()_+\\-=\\[\\]{};:|,.<>?])(?!.*\\s).+$").matches(fragment.getBinding().editPassword.getText().toString())) {
                fragment.getBinding().editPassword.setError(fragment.getString(app.resources.StringResources.password_validation));
            } else if (!String.valueOf(fragment.getBinding().editPassword.getText()).equals(String.valueOf(fragment.getBinding().editConfirmPassword.getText()))) {
                fragment.getBinding().editConfirmPassword.setError(fragment.getString(app.resources.StringResources.password_confirmation_validation));
            } else if (fieldsValid) {
                GmailRegistrationFragment gmailRegistrationFragment = fragment;
                gmailRegistrationFragment.emailValidationFailed = false;
                gmailRegistrationFragment.submitRegistration();
            }
        }
    }

    public RegistrationSubmitClickListener(View view, GmailRegistrationFragment gmailRegistrationFragment) {
        this.fragment = gmailRegistrationFragment;
    }
}
