/*
 * LiveData observer that renders the user's profile state into the profile fragment's bound views.
 * Idle shows the loading overlay and every other handled state hides it. Success fills in name,
 * initial, email and phone from the user object, while ErrorState and EmptyState show retry or
 * no-connection UI backed by a ProfileActionHandler.
 */
package app.profile.handlers;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.valdevel.domain_user.data.UserDomainDao;
import com.valdevel.domain_user.data.UserProfileDomainDao;
import com.valdevel.feature_user.ui.profile.ProfileFragment;

import java.util.Locale;

public final class ProfileStateObserver implements Observer {
    public final ProfileFragment fragment;

    public ProfileStateObserver(ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        // A null value passes the cast, matches no branch and is ignored.
        FragmentConstants state = (FragmentConstants) data;
        if (state instanceof IdleState) {
            fragment.showOverlay();
        } else if (state instanceof Success) {
            fragment.hideOverlay();
            // The Success payload must be a UserDomainDao, or this cast throws.
            UserDomainDao user = (UserDomainDao) ((Success) state).value;
            fragment.getBinding().textFullName.setText(user.getFullName());
            // The initial is set only for a non-empty name; for "ada" it becomes "A", uppercased
            // with the device's default locale.
            if (!TextUtils.isEmpty(user.getFullName())) {
                fragment.getBinding().textInitial
                        .setText(user.getFullName().substring(0, 1).toUpperCase(Locale.getDefault()));
            }
            fragment.getBinding().textEmail.setText(user.getEmail());
            if (user.getProfiles() != null) {
                // the phone number is stored as the "noTelp" profile entry
                for (UserProfileDomainDao profile : user.getProfiles()) {
                    // Appending "" turns a null name into "null", so the comparison never throws
                    // on a missing name.
                    if ((profile.getName() + "").equals("noTelp")) {
                        // The stored value gets a "+" prefix, so "628123" is shown as "+628123";
                        // only the first matching entry is used.
                        fragment.getBinding().textPhone.setText("+" + profile.getActualValue());
                        break;
                    }
                }
            }
        } else if (state instanceof ErrorState) {
            fragment.hideOverlay();
            // The retry handler is built with 0 here and with 1 for the no-connection sheet below.
            fragment.showErrorWithRetry(((ErrorState) state).error, new ProfileActionHandler(fragment, 0));
        } else if (state instanceof EmptyState) {
            fragment.hideOverlay();
            fragment.showNoInternetSheet(new ProfileActionHandler(fragment, 1));
        }
    }
}
