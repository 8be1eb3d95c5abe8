/*
 * Close-button handler for the change-password screen. It passes the click to
 * LoadingIndicator.handleClick when the view has a context and then calls resetActivity on the
 * fragment in every case. The view given to the constructor is not kept.
 */
package app.password;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.changePassword.ChangePasswordFragment;

import ui.LoadingIndicator;

public final class ChangePasswordCloseListener implements View.OnClickListener {
    public final ChangePasswordFragment fragment;

    public ChangePasswordCloseListener(View view, ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        this.fragment.resetActivity();
    }


}
