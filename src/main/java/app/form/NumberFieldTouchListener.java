/*
 * On finger lift over a numeric element of type 3, subtype 7 or 8, removes the dots from the
 * field's text while detaching the currency watcher.
 */
package app.form;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.valdevel.domain_form_builder.data.ElementDomainDao;

public final class NumberFieldTouchListener implements View.OnTouchListener {
    public final ElementDomainDao element;
    public final EditText editText;
    public final CurrencyTextWatcher textWatcher;

    public NumberFieldTouchListener(ElementDomainDao elementDomainDao, EditText editText, CurrencyTextWatcher currencyTextWatcher) {
        this.element = elementDomainDao;
        this.editText = editText;
        this.textWatcher = currencyTextWatcher;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CurrencyTextWatcher textWatcher = this.textWatcher;
        EditText editText = this.editText;
        ElementDomainDao element = this.element;
        // Action 1 is MotionEvent.ACTION_UP, so the text changes once per tap, not on press or
        // move.
        if (event.getAction() == 1 && element.getType() == 3 && (element.getSubType() == 7 || element.getSubType() == 8)) {
            // Removes the dots from the numeric input without triggering the watcher.
            editText.removeTextChangedListener(textWatcher);
            String stringText = String.valueOf(editText.getText());
            // "1.250.000" becomes "1250000".
            editText.setText(text.StringReplacer.replace(stringText, ".", "", false));
            // Reattaching the watcher means later typing is handled by it again.
            editText.addTextChangedListener(textWatcher);
        }
        // Returning false leaves the touch unconsumed, so the field still gets its normal touch
        // handling.
        return false;
    }
}
