/*
 * Watches deductionInput in two stages. When amountInputType is 8, onTextChanged cleans the raw
 * text on each keystroke to digits with at most one decimal comma and rewrites the field with
 * itself detached. afterTextChanged debounces the heavier work: each edit cancels the pending
 * AmountFormatRunnable and posts a fresh one with flag 0, so formatting and tax recalculation
 * happen once typing pauses.
 */
package solmedor.report;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;

import kotlin.text.Regex;

import app.resources5.StringResources;
import kotlin.text.StringsKt;
import text.StringUtils;

public final class FirstAmountTextWatcher implements TextWatcher {
    public final SolmeDorReportFragment fragment;

    public FirstAmountTextWatcher(SolmeDorReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        SolmeDorReportFragment fragment = this.fragment;
        // pendingRunnable is shared with SecondAmountTextWatcher, so an edit in either field
        // cancels a run still pending for the other.
        Runnable pendingRunnable = fragment.pendingRunnable;
        if (pendingRunnable != null) {
            fragment.mainHandler.removeCallbacks(pendingRunnable);
        }
        // The watcher passes itself so the runnable can detach and reattach it around its own
        // setText.
        AmountFormatRunnable formatRunnable = new AmountFormatRunnable(editable, fragment, this, 0);
        fragment.pendingRunnable = formatRunnable;
        fragment.mainHandler.postDelayed(formatRunnable, fragment.amountInputType == 8 ? 3000L : 1000L);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (!TextUtils.isEmpty(charSequence)) {
            charSequence.length();
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        SolmeDorReportFragment fragment = this.fragment;
        // While an object is selected and calculationLayout is visible, the tax text shows the
        // calculate label plus ".." until the debounced run updates it.
        if (fragment.getViewModel().getSolmeDorResult() != null && fragment.getBinding().calculationLayout.getVisibility() == 0) {
            fragment.getBinding().taxAmountText.setText(fragment.getString(StringResources.calculate) + "..");
        }
        if (fragment.amountInputType == 8) {
            // The cursor is read before setText replaces the text, then clamped to the new length
            // below.
            int position = fragment.getBinding().deductionInput.getSelectionStart();
            String amount;
            if (charSequence.length() > 0) {
                // Dots and minus signs are removed, so "1.234,5" becomes "1234,5".
                amount = StringsKt.replace(StringsKt.replace("" + charSequence, ".", "", false), "-", "", false);
                if (amount.length() != 0) {
                    int commaCount = 0;
                    for (int index = 0; index < amount.length(); index++) {
                        if (("" + amount.charAt(index)).equals(",")) {
                            commaCount++;
                        }
                    }
                    // keep a single decimal comma at the edit position
                    if (commaCount > 1 && StringUtils.contains(amount, ",", false) && i < amount.length()) {
                        // Example: a comma typed at i = 4 in "12,3,4" gives a first half of "123"
                        // and a rest of "4", which yields "123,4", so the newest comma wins.
                        String firstHalf = StringsKt.replace(amount.substring(0, i), ",", "", false);
                        // The regex strips leading zeros but keeps a lone zero, so "007" becomes
                        // "7" and "0" stays "0".
                        amount = (firstHalf.length() > 0 ? new Regex("^0+(?!$)").replace(firstHalf, "") : firstHalf) + "," + (
                                StringsKt.replace(amount.substring(i, amount.length()), ",", "", false));
                    }
                    // A leading comma gets a zero in front, so ",5" becomes "0,5".
                    if (("" + StringsKt.first(amount)).equals(",")) {
                        amount = "0" + amount;
                    }
                    // One leading zero is dropped unless the text starts with "0,", so "05"
                    // becomes "5" while "0,5" stays.
                    if (amount.length() > 1 && ("" + StringsKt.first(amount)).equals("0") && !amount.substring(0, 2).equals("0,")) {
                        amount = amount.substring(1, amount.length());
                    }
                }
            } else {
                amount = null;
            }
            // Detached so this setText does not call onTextChanged again.
            fragment.getBinding().deductionInput.removeTextChangedListener(this);
            fragment.getBinding().deductionInput.setText(amount);
            CharSequence text = fragment.getBinding().deductionInput.getText();
            // If the cleaned text is shorter, the cursor is clamped: "1.234" with the cursor at 5
            // becomes "1234" with the cursor at 4.
            int selection = text != null && position >= text.length() ? text.length() : position;
            fragment.getBinding().deductionInput.setSelection(selection);
            fragment.getBinding().deductionInput.addTextChangedListener(this);
        }
    }
}
