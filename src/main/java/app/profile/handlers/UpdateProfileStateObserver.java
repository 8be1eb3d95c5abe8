/*
 * LiveData observer that fills the update-profile form from the user state, showing the overlay
 * while idle and hiding it for every other handled state. On Success it copies the full name and a
 * normalised phone number into the form fields. ErrorState and EmptyState show retry or
 * no-connection UI backed by an UpdateProfileAction.
 */
package app.profile.handlers;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import androidx.lifecycle.Observer;

import com.valdevel.domain_user.data.UserDomainDao;
import com.valdevel.domain_user.data.UserProfileDomainDao;
import com.valdevel.feature_user.ui.profile.UpdateProfileFragment;

import kotlin.text.Regex;

public final class UpdateProfileStateObserver implements Observer {
    public final UpdateProfileFragment fragment;

    public UpdateProfileStateObserver(UpdateProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        FragmentConstants state = (FragmentConstants) data;
        if (state instanceof IdleState) {
            fragment.showOverlay();
        } else if (state instanceof Success) {
            fragment.hideOverlay();
            // The Success payload must be a UserDomainDao, or this cast throws.
            UserDomainDao user = (UserDomainDao) ((Success) state).value;
            fragment.getBinding().etEmail.setText(user.getFullName());
            if (user.getProfiles() != null) {
                for (UserProfileDomainDao profile : user.getProfiles()) {
                    // Appending "" makes a null name compare as "null" instead of throwing; the
                    // loop stops at the first "noTelp" entry.
                    if ((profile.getName() + "").equals("noTelp")) {
                        String phone = profile.getActualValue();
                        if (phone != null) {
                            // strip the leading country code and leading zeros
                            String withoutCountryCode = new Regex("^62+(?!$)").replace(phone, "");
                            // Leading zeros are removed next: "0812" becomes "812", while "0"
                            // stays "0" because of the same lookahead.
                            phone = new Regex("^0+(?!$)").replace(withoutCountryCode, "");
                        }
                        // A null phone value is passed to setText unchanged.
                        fragment.getBinding().etPhone.setText(phone);
                        break;
                    }
                }
            }
        } else if (state instanceof ErrorState) {
            fragment.hideOverlay();
            // The retry handler is built with 2 here and with 3 for the no-connection sheet below.
            fragment.showErrorWithRetry(((ErrorState) state).error, new UpdateProfileAction(fragment, 2));
        } else if (state instanceof EmptyState) {
            fragment.hideOverlay();
            fragment.showNoInternetSheet(new UpdateProfileAction(fragment, 3));
        }
    }
}
