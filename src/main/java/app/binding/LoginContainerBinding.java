/*
 * Pairs an outer LinearLayout with the LoginBinding of the login form inside it; nothing is looked
 * up here, the constructor stores both as given, and getRoot returns the outer layout.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LoginContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LoginBinding loginBinding;

    public LoginContainerBinding(@NonNull LinearLayout rootLayout, @NonNull LoginBinding loginBinding) {
        this.rootLayout = rootLayout;
        this.loginBinding = loginBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
