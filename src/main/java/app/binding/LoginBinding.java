/*
 * Looks up each required child of an inflated login view by its ViewIds constant, stops at the
 * first view that is missing, and then either builds a LoginBinding holding the widgets it found
 * or throws with that view's resource name. The fields are final and set once by the constructor.
 * getRoot returns the root LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Button btnGmailRegister;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final ImageView ivGoogle;
    @NonNull
    public final EditText tvEmail;
    @NonNull
    public final TextView tvForgotPassword;
    @NonNull
    public final TextView tvLoginTitle;
    @NonNull
    public final TextInputEditText tvPassword;
    @NonNull
    public final TextView tvPoweredBy;
    @NonNull
    public final TextView tvTermService;

    /**
     * The constructor does no checks; bind is the path that guarantees each argument was found, so
     * code that calls the constructor directly must supply non-null views itself.
     */
    public LoginBinding(@NonNull LinearLayout rootLayout,
                        @NonNull Button btnGmailRegister,
                        @NonNull Button btnLogin,
                        @NonNull Button btnRegister,
                        @NonNull ImageView ivGoogle,
                        @NonNull EditText tvEmail,
                        @NonNull TextView tvForgotPassword,
                        @NonNull TextView tvLoginTitle,
                        @NonNull TextInputEditText tvPassword,
                        @NonNull TextView tvPoweredBy,
                        @NonNull TextView tvTermService) {
        this.rootLayout = rootLayout;
        this.btnGmailRegister = btnGmailRegister;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.ivGoogle = ivGoogle;
        this.tvEmail = tvEmail;
        this.tvForgotPassword = tvForgotPassword;
        this.tvLoginTitle = tvLoginTitle;
        this.tvPassword = tvPassword;
        this.tvPoweredBy = tvPoweredBy;
        this.tvTermService = tvTermService;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in a fixed order and are nested, so only the first missing view is reported;
     * ViewBindings.findChildViewById searches the children of rootView, so the root itself never
     * matches an id.
     */
    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // id always holds the id most recently tried, so when a check fails it names exactly the
        // view that was not found. Example: if btn_gmail_register and btn_login exist but
        // btn_register does not, id is ViewIds.btn_register when control reaches the throw.
        int id = ViewIds.btn_gmail_register;
        // Each cast throws ClassCastException if a view with this id exists but is a different
        // widget type; only a null lookup reaches the missing-view message.
        Button btnGmailRegister = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnGmailRegister != null) {
            id = ViewIds.btn_login;
            Button btnLogin = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnLogin != null) {
                id = ViewIds.btn_register;
                Button btnRegister = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btnRegister != null) {
                    id = ViewIds.iv_google;
                    ImageView ivGoogle = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivGoogle != null) {
                        id = ViewIds.iv_powered_by;
                        ImageView poweredByView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (poweredByView != null) {
                            id = ViewIds.tv_email;
                            EditText tvEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
                            if (tvEmail != null) {
                                id = ViewIds.tv_forgot_password;
                                TextView tvForgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvForgotPassword != null) {
                                    id = ViewIds.tv_login_title;
                                    TextView tvLoginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvLoginTitle != null) {
                                        id = ViewIds.tv_password;
                                        // tv_password must be a TextInputEditText, not just an
                                        // EditText, for this cast to pass.
                                        TextInputEditText tvPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                        if (tvPassword != null) {
                                            id = ViewIds.tv_powered_by;
                                            TextView tvPoweredBy = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvPoweredBy != null) {
                                                id = ViewIds.tv_term_service;
                                                TextView tvTermService = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvTermService != null) {
                                                    // rootView is cast only after every child is found,
                                                    // so a root that is not a LinearLayout fails with
                                                    // ClassCastException rather than with the
                                                    // missing-view message.
                                                    return new LoginBinding((LinearLayout) rootView, btnGmailRegister,
                                                            btnLogin, btnRegister, ivGoogle, tvEmail, tvForgotPassword, tvLoginTitle,
                                                            tvPassword, tvPoweredBy, tvTermService);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full resource name for the message, and it throws Resources.NotFoundException if
        // these resources do not define the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a partly bound object is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
