/*
 * Looks up each required child of an inflated registration ScrollView in a fixed order, throws
 * with the resource name of the first one missing, and otherwise builds a RegisterBinding from the
 * input fields and the register button. The root is not a constructor argument: bind sets it
 * afterwards, and getRoot falls back to the register button's hierarchy when it was never set.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class RegisterBinding implements ViewBinding {
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etFullName;
    @NonNull
    public final TextInputEditText etPassword;
    @NonNull
    public final TextInputEditText etPasswordConfirmation;
    @NonNull
    public final EditText etPhoneNumber;

    /**
     * Non-final and private: only bind assigns it, after construction, so an instance made through
     * the constructor keeps it null.
     */
    private ScrollView rootView;

    /**
     * Every argument is stored as passed with no null check; bind calls this only after all six
     * views were found.
     */
    public RegisterBinding(
            @NonNull Button btnRegister,
            @NonNull EditText etEmail,
            @NonNull EditText etFullName,
            @NonNull TextInputEditText etPassword,
            @NonNull TextInputEditText etPasswordConfirmation,
            @NonNull EditText etPhoneNumber) {
        this.btnRegister = btnRegister;
        this.etEmail = etEmail;
        this.etFullName = etFullName;
        this.etPassword = etPassword;
        this.etPasswordConfirmation = etPasswordConfirmation;
        this.etPhoneNumber = etPhoneNumber;
    }

    @NonNull
    public static RegisterBinding bind(@NonNull View rootView) {
        // id tracks the last lookup tried, so on failure it names the first view not found; for
        // example, if btn_register is present but ll_password is not, the message names
        // ll_password.
        int id = ViewIds.btn_register;
        // A view found with the wrong widget type fails the cast with ClassCastException instead
        // of producing the missing-view message.
        Button btnRegister = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnRegister != null) {
            id = ViewIds.ll_password;
            LinearLayout llPassword = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPassword != null) {
                id = ViewIds.tv_email;
                EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (etEmail != null) {
                    id = ViewIds.tv_email_title;
                    TextView etEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (etEmailTitle != null) {
                        id = ViewIds.tv_full_name;
                        EditText etFullName = (EditText) ViewBindings.findChildViewById(rootView, id);
                        if (etFullName != null) {
                            id = ViewIds.tv_password;
                            TextInputEditText etPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                            if (etPassword != null) {
                                id = ViewIds.tv_password_confirmation;
                                TextInputEditText etPasswordConfirmation = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                if (etPasswordConfirmation != null) {
                                    id = ViewIds.tv_phone_number;
                                    EditText etPhoneNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
                                    if (etPhoneNumber != null) {
                                        // the root view must be a ScrollView
                                        ScrollView scrollView = (ScrollView) rootView;
                                        // The ScrollView cast above runs before the binding
                                        // exists, so a root of another type fails before anything
                                        // is created; assigning rootView right after construction
                                        // is what lets getRoot return the ScrollView.
                                        RegisterBinding binding = new RegisterBinding(btnRegister, etEmail, etFullName,
                                                etPassword, etPasswordConfirmation, etPhoneNumber);
                                        binding.rootView = scrollView;
                                        return binding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric id to its full resource name and throws
        // Resources.NotFoundException for an id these resources do not define.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Instances from bind return the ScrollView; instances made only through the constructor
        // fall back to the topmost view of whatever hierarchy btnRegister belongs to at call time,
        // which is the button itself if it has no parent.
        if (rootView != null) {
            return rootView;
        }
        return btnRegister.getRootView();
    }
}
