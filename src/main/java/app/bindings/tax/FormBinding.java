/*
 * Holds a submit button, two autocomplete inputs and a dropdown passed in by the caller; the root
 * is not stored but read from the button's parent each time getRoot is called.
 */
package app.bindings.tax;

import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public final class FormBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final Button submitButton;

    @NonNull
    public final AppCompatAutoCompleteTextView firstInput;

    @NonNull
    public final AppCompatAutoCompleteTextView secondInput;

    @NonNull
    public final Spinner dropdown;

    public FormBinding(@NonNull Button submitButton,
            @NonNull AppCompatAutoCompleteTextView firstInput,
            @NonNull AppCompatAutoCompleteTextView secondInput, @NonNull Spinner dropdown) {
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.dropdown = dropdown;
    }

    @Override
    public android.view.View getRoot() {
        // Gives null if submitButton has no parent yet, and the cast needs that parent to be a
        // View.
        return (android.view.View) submitButton.getParent();
    }
}
