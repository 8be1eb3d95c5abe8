/*
 * Holds the views of a registration form: three buttons, an image, text fields, a password input
 * and a terms label. There is no bind method, so the caller supplies every view to the
 * constructor, which stores them without checks.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

public final class RegisterFormBinding implements ViewBinding {
    @NonNull
    public final Button buttonFirst;
    @NonNull
    public final Button buttonSecond;
    @NonNull
    public final Button buttonThird;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextView termsTextView;

    public RegisterFormBinding(
            @NonNull Button buttonFirst,
            @NonNull Button buttonSecond,
            @NonNull Button buttonThird,
            @NonNull ImageView imageView,
            @NonNull EditText editText,
            @NonNull TextView textView,
            @NonNull TextInputEditText passwordInput,
            @NonNull TextView termsTextView) {
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.imageView = imageView;
        this.editText = editText;
        this.textView = textView;
        this.passwordInput = passwordInput;
        this.termsTextView = termsTextView;
    }

    @Override
    public View getRoot() {
        // No root is stored, so the root is worked out from buttonFirst on each call: the topmost
        // view of the hierarchy it belongs to now, or the button itself if it has no parent. The
        // result can change as the view is attached or detached.
        return buttonFirst.getRootView();
    }
}
