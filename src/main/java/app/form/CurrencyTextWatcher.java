/*
 * Watches the amount field of a form element and keeps the text in number form while the user
 * types. On each change it clears the error on the element's title view. For sub type 8 it also
 * rewrites the text at once: it strips the dots and keeps a single comma. For sub types 7 and 8 it
 * then schedules the owning FormBuilderFragment's formatAmountLater runnable on the fragment's
 * handler, first cancelling the runnable still pending. The watcher removes itself before it
 * writes text and re-adds itself afterwards, so its own edits don't trigger it again.
 */
package app.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdevel.domain_form_builder.data.ElementDomainDao;

import kotlin.text.Regex;

import kotlin.text.StringsKt;

import text.StringReplacer;
import text.StringUtils;

public final class CurrencyTextWatcher implements TextWatcher {
    public final ElementDomainDao domain;
    public final EditText editText;
    public final LinearLayout container;
    /**
     * The pending runnable is stored on this fragment, not on the watcher. So every watcher
     * sharing the fragment shares one pending format slot.
     */
    public final FormBuilderFragment owner;

    public CurrencyTextWatcher(FormBuilderFragment formBuilderFragment, EditText editText, ElementDomainDao elementDomainDao, LinearLayout linearLayout) {
        this.owner = formBuilderFragment;
        this.editText = editText;
        this.domain = elementDomainDao;
        this.container = linearLayout;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Other sub types get only the error clearing in onTextChanged and no formatting.
        if (this.domain.getSubType() == 7 || this.domain.getSubType() == 8) {
            // Removing the earlier runnable before posting a new one restarts the delay on every
            // edit. Formatting therefore runs once, after the typing pauses.
            Runnable runnable = this.owner.pendingRunnable;
            if (runnable != null) {
                this.owner.handler.removeCallbacks(runnable);
            }
            FormBuilderFragment formBuilderFragment = this.owner;
            EditText editText = this.editText;
            ElementDomainDao elementDomainDao = this.domain;
            // Debounce formatting: sub type 8 waits longer than sub type 7
            formBuilderFragment.pendingRunnable = formBuilderFragment.formatAmountLater(editable, editText, this, elementDomainDao);
            formBuilderFragment.handler.postDelayed(formBuilderFragment.pendingRunnable, elementDomainDao.getSubType() == 8 ? 3000L : 1000L);
        }
        this.owner.getClass();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.owner.getClass();
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        LinearLayout linearLayout = this.container;
        if (linearLayout != null) {
            String str = FormBuilderConstants.formKeyPrefix;
            TextView textView = (TextView) linearLayout.findViewWithTag(FormBuilderConstants.getTitleKey(this.domain));
            if (textView != null && textView.getError() != null) {
                textView.setError(null);
            }
        }
        if (this.domain.getSubType() == 7 || this.domain.getSubType() == 8) {
            if (this.domain.getSubType() == 8) {
                EditText editText2 = this.editText;
                // The caret is read before setText, because replacing the text moves the
                // selection.
                final int cursorPosition = editText2.getSelectionStart();
                String str2 = null;
                if (charSequence.length() > 0) {
                    // All dots are dropped and only commas are counted, so the comma is the one
                    // separator that survives.
                    String cleaned = StringReplacer.replace("" + ((Object) charSequence), ".", "", false);
                    if (cleaned.length() != 0) {
                        int commaCount = 0;
                        for (int index = 0; index < cleaned.length(); index++) {
                            if (("" + cleaned.charAt(index)).equals(",")) {
                                commaCount++;
                            }
                        }
                        // Keep only the comma at the edit position when more than one is present
                        if (commaCount > 1 && StringUtils.contains(cleaned, ",", false) && i < cleaned.length()) {
                            // Example: text 1,2,3 with change start i = 3 splits into head 1,2 and
                            // tail ,3. Both lose their commas, giving 12 and 3, and they are
                            // joined as 12,3.
                            String substring = cleaned.substring(0, i);
                            String substring2 = cleaned.substring(i, cleaned.length());
                            String head = StringReplacer.replace(substring, ",", "", false);
                            if (head.length() > 0) {
                                // Leading zeros are trimmed, but the lookahead keeps a final
                                // digit: 007 becomes 7 and 000 becomes 0.
                                head = new Regex("^0+(?!$)").replace(head, "");
                            }
                            cleaned = StringUtils.concat(head, ",", StringReplacer.replace(substring2, ",", "", false));
                        }
                        // A trailing comma gets a 0 put in front of the whole text, so 5, becomes
                        // 05,. The next check drops that zero again, which means only a lone comma
                        // ends up as 0,.
                        if (("" + StringsKt.last(cleaned)).equals(",")) {
                            cleaned = StringUtils.concat("0", cleaned);
                        }
                        // One leading zero is removed per call unless the text starts with 0,. For
                        // example, 012 becomes 12, 0012 becomes 012, and 0,5 stays as it is.
                        if (cleaned.length() > 1 && ("" + cleaned.charAt(0)).equals("0") && !cleaned.substring(0, 2).equals("0,")) {
                            cleaned = cleaned.substring(1, cleaned.length());
                        }
                    }
                    str2 = cleaned;
                }
                // Detaching first keeps setText from calling onTextChanged again and looping.
                editText2.removeTextChangedListener(this);
                editText2.setText(str2);
                CharSequence text = editText2.getText();
                // The old caret is restored but clamped to the new length, because removing dots
                // can make the text shorter.
                editText2.setSelection((text == null || cursorPosition < text.length()) ? cursorPosition : text.length());
                editText2.addTextChangedListener(this);
            }
        }
        this.owner.getClass();
    }
}
