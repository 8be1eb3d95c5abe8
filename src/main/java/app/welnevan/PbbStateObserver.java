/*
 * Updates the welneVan form from a user-loading state. Idle shows the overlay, while error and
 * empty only hide it. Success hides it and fills the email and phone from the loaded user. Any
 * other state is ignored.
 */
package app.welnevan;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.valdevel.domain_user.data.UserDomainDao;
import com.valdevel.domain_user.data.UserProfileDomainDao;
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment;

import java.util.Iterator;

import kotlin.reflect.KProperty;

public final class PbbStateObserver implements Observer {
    public final WelneVanFragment fragment;

    public PbbStateObserver(WelneVanFragment welneVanFragment) {
        this.fragment = welneVanFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        FragmentConstants fragmentConstants = (FragmentConstants) obj;
        WelneVanFragment welneVanFragment = this.fragment;
        welneVanFragment.getClass();
        if (fragmentConstants instanceof IdleState) {
            welneVanFragment.showOverlay();
            return;
        }
        if (fragmentConstants instanceof Success) {
            welneVanFragment.hideOverlay();
            // A Success here must carry a UserDomainDao, or the cast throws.
            UserDomainDao userDomainDao = (UserDomainDao) ((Success) fragmentConstants).value;
            welneVanFragment.getBinding().inputEmail.setText(userDomainDao.getEmail());
            // With no profiles the email is still filled and the phone field is left as it was.
            if (userDomainDao.getProfiles() != null) {
                Iterator<UserProfileDomainDao> it = userDomainDao.getProfiles().iterator();
                UserProfileDomainDao next;
                // find the phone number profile entry; stop if there is none
                do {
                    if (!it.hasNext()) {
                        return;
                    }
                    next = it.next();
                } while (!("" + next.getName()).equals("noTelp"));
                // Only the first profile named noTelp is used; a null profile name compares as
                // text and does not throw.
                String actualValue = next.getActualValue();
                if (!TextUtils.isEmpty(actualValue)) {
                    // Values longer than two characters lose one leading 0 or, failing that, a
                    // leading 62. For example, 08123 becomes 8123 and 628123 becomes 8123, while
                    // 62 alone stays as is.
                    if (actualValue.length() > 2) {
                        if (actualValue.substring(0, 1).equals("0")) {
                            actualValue = actualValue.substring(1, actualValue.length());
                        } else if (actualValue.substring(0, 2).equals("62")) {
                            actualValue = actualValue.substring(2, actualValue.length());
                        }
                    }
                    welneVanFragment.getBinding().inputPhone.setText(actualValue);
                }
            }
            return;
        }
        // Error and empty states only hide the overlay; no message is shown here.
        if (fragmentConstants instanceof ErrorState) {
            welneVanFragment.hideOverlay();
        } else if (fragmentConstants instanceof EmptyState) {
            welneVanFragment.hideOverlay();
        }
    }
}
