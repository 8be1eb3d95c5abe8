/*
 * Submit handler for the change-password screen. The click first goes to
 * LoadingIndicator.handleClick when the view has a context, and then submitForm runs on the
 * fragment in every case. Only the fragment is stored, and the view argument is ignored.
 */
package app.password;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.changePassword.ChangePasswordFragment;

import ui.LoadingIndicator;

public final class ChangePasswordSubmitListener implements View.OnClickListener {
    public final ChangePasswordFragment fragment;

    public ChangePasswordSubmitListener(View view, ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }

        this.fragment.submitForm();
    }

}
