/*
 * Rewrites an EditText after each edit: it passes the Editable to a supplied function and puts the
 * String the function returns back into the field.
 */
package app.tornetra.report;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

public final class TransformingTextWatcher implements TextWatcher {
    public final EditText editText;
    /**
     * Must return a String; any other result fails the cast in afterTextChanged.
     */
    public final Function1 transform;

    public TransformingTextWatcher(EditText editText, Function1 function1) {
        this.editText = editText;
        this.transform = function1;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (editable == null) {
            return;
        }
        EditText editText = this.editText;
        // Detached while rewriting the text so the change does not trigger this watcher again.
        editText.removeTextChangedListener(this);
        String str = (String) this.transform.invoke(editable);
        editText.setText(str);
        // The cursor moves to the end because its old position may not exist in the new text; for
        // example, a rewrite to "1.000" puts it at 5.
        editText.setSelection(str.length());
        // Attached again only after the text is set, so the next edit by the user is watched
        // again.
        editText.addTextChangedListener(this);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
