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

/**
 * Validates the Gmail registration form and submits only if every check passes. Each field's error
 * is cleared before its check, so old messages disappear.
 */
public final class RegistrationSubmitClickListener implements View.OnClickListener {
    public final GmailRegistrationFragment fragment;

    @Override
    public final void onClick(View view) {
        boolean fieldsValid;
        boolean passwordFilled = true;
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        KProperty[] properties = GmailRegistrationFragment.delegatedProperties;
        String mandatoryMessage = fragment.getString(app.resources.StringResources.mandatory);
        fragment.getBinding().nameInput.setError(null);
        if (TextUtils.isEmpty(fragment.getBinding().nameInput.getText())) {
            fragment.getBinding().nameInput.setError(mandatoryMessage);
            fieldsValid = false;
        } else {
            fieldsValid = true;
        }
        fragment.getBinding().phoneInput.setError(null);
        if (TextUtils.isEmpty(fragment.getBinding().phoneInput.getText())) {
            fragment.getBinding().phoneInput.setError(mandatoryMessage);
            fieldsValid = false;
        } else if (fragment.getBinding().phoneInput.getText().length() < 5 || !PhoneNumberUtils.isGlobalPhoneNumber(fragment.getBinding().phoneInput.getText().toString())) {
            fragment.getBinding().phoneInput.setError(fragment.getString(app.resources.StringResources.phone_number_min_five_digit));
            fieldsValid = false;
        }
        fragment.getBinding().passwordInput.setError(null);
        fragment.getBinding().passwordConfirmationInput.setError(null);
        if (TextUtils.isEmpty(fragment.getBinding().passwordInput.getText())) {
            fragment.getBinding().passwordInput.setError(mandatoryMessage);
            passwordFilled = false;
        }
        if (TextUtils.isEmpty(fragment.getBinding().passwordConfirmationInput.getText())) {
            fragment.getBinding().passwordConfirmationInput.setError(mandatoryMessage);
        } else if (passwordFilled) {
            fragment.getBinding().passwordInput.setText(StringUtils.trim(fragment.getBinding().passwordInput.getText()));
            if (fragment.getBinding().passwordInput.getText().length() < 8) {
                fragment.getBinding().passwordInput.setError(fragment.getString(app.resources.StringResources.password_validation));
            } else if (!new Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[!@#$%^&*()_+\\-=\\[\\]{};:|,.<>?])(?!.*\\s).+$").a(fragment.getBinding().passwordInput.getText().toString())) {
                fragment.getBinding().passwordInput.setError(fragment.getString(app.resources.StringResources.password_validation));
            } else if (!String.valueOf(fragment.getBinding().passwordInput.getText()).equals(String.valueOf(fragment.getBinding().passwordConfirmationInput.getText()))) {
                fragment.getBinding().passwordConfirmationInput.setError(fragment.getString(app.resources.StringResources.password_confirmation_validation));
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
