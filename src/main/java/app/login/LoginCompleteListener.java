/*
 * Handles the result of an asynchronous string task for an email and OTP id. On success with a
 * non-null result, a non-empty value is saved as the token in PreferenceStore before a
 * LoginByOtpCoroutine is launched on the view model. A failure or a null result sets the view
 * model's error instead.
 */
package app.login;

import android.text.TextUtils;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.login.LoginViewModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.config.PreferenceStore;

public final class LoginCompleteListener implements OnCompleteListener<String> {
    public final String email;
    public final int otpId;
    public final LoginViewModel viewModel;

    public LoginCompleteListener(final LoginViewModel viewModel, final String email, final int otpId) {
        this.viewModel = viewModel;
        this.email = email;
        this.otpId = otpId;
    }

    @Override
    public final void onComplete(final Task<String> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            final String result = task.getResult();
            // A successful but empty result skips saving the token but still launches the OTP
            // login.
            if (!TextUtils.isEmpty(result)) {
                PreferenceStore.saveToken(ValdevelApp.appContext, result);
            }
            this.viewModel.launchCoroutine(new LoginByOtpCoroutine(this.viewModel, this.email, this.otpId));
        }
        else {
            this.viewModel.setError();
        }
    }
}
