/*
 * Deferred formatting step that FirstAmountTextWatcher posts with flag 0 for deductionInput and
 * SecondAmountTextWatcher posts with flag 1 for amountInput, both through the fragment's
 * mainHandler. When it runs, it rewrites the field from the fragment's own parsed value through
 * CurrencyFormat.formatRupiah with the watcher detached and moves the cursor to the end. It then
 * either recalculates the tax amount or refreshes the WelreTix info, depending on the
 * taxCodeRegistrationThree module. Each watcher cancels the pending instance before posting a new
 * one, so only the last edit in a burst reaches this code.
 */
package solmedor.report;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;

import app.area.AreaUtils;
import app.download.CurrencyFormat;
import app.constants2.ApiEndpoints;

public final class AmountFormatRunnable implements Runnable {
    /**
     * 0 selects deductionInput and getDeductionValue; any other value selects amountInput and
     * getAmountValue.
     */
    public final int flag;
    /**
     * Only tested for emptiness; the digits written back come from the fragment, not from this
     * Editable.
     */
    public final Editable text;
    public final SolmeDorReportFragment fragment;
    public final TextWatcher watcher;

    public AmountFormatRunnable(Editable text, SolmeDorReportFragment fragment, TextWatcher watcher, int flag) {
        this.flag = flag;
        this.text = text;
        this.fragment = fragment;
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        int flag = this.flag;
        TextWatcher watcher = this.watcher;
        SolmeDorReportFragment fragment = this.fragment;
        Editable text = this.text;
        switch (flag) {
            case 0:
                // An empty field is left as it is, so clearing it calls neither updateTaxAmount
                // nor refreshWelreTixInfo.
                if (!TextUtils.isEmpty(text)) {
                    if (TextUtils.isEmpty(text)) {
                        fragment.getBinding().deductionInput.setText(null);
                    } else {
                        String number = "" + fragment.getDeductionValue();
                        // Detached so the setText below does not re-enter the watcher and post yet
                        // another formatting run.
                        fragment.getBinding().deductionInput.removeTextChangedListener(watcher);
                        fragment.getBinding().deductionInput.setText(CurrencyFormat.formatRupiah(number));
                        if (!TextUtils.isEmpty(fragment.getBinding().deductionInput.getText())) {
                            // The formatted text can differ in length from what was typed, so the
                            // cursor is placed at its end rather than left at the old index.
                            fragment.getBinding().deductionInput.setSelection(fragment.getBinding().deductionInput.getText().length());
                        }
                        // When the taxCodeRegistrationThree module is present, updateTaxAmount is
                        // skipped and refreshWelreTixInfo runs instead, after the watcher is
                        // reattached.
                        if (!AreaUtils.INSTANCE.hasApplicationModule(ApiEndpoints.taxCodeRegistrationThree)) {
                            fragment.updateTaxAmount();
                        }
                        // Reattached on every non-empty path so that later typing is watched and
                        // debounced again.
                        fragment.getBinding().deductionInput.addTextChangedListener(watcher);
                    }
                    if (AreaUtils.INSTANCE.hasApplicationModule(ApiEndpoints.taxCodeRegistrationThree)) {
                        fragment.refreshWelreTixInfo();
                    }
                }
                return;
            default:
                // Same steps as flag 0, applied to amountInput with getAmountValue.
                if (!TextUtils.isEmpty(text)) {
                    if (TextUtils.isEmpty(text)) {
                        fragment.getBinding().amountInput.setText(null);
                    } else {
                        String number = "" + fragment.getAmountValue();
                        fragment.getBinding().amountInput.removeTextChangedListener(watcher);
                        fragment.getBinding().amountInput.setText(CurrencyFormat.formatRupiah(number));
                        if (!TextUtils.isEmpty(fragment.getBinding().amountInput.getText())) {
                            fragment.getBinding().amountInput.setSelection(fragment.getBinding().amountInput.getText().length());
                        }
                        if (!AreaUtils.INSTANCE.hasApplicationModule(ApiEndpoints.taxCodeRegistrationThree)) {
                            fragment.updateTaxAmount();
                        }
                        fragment.getBinding().amountInput.addTextChangedListener(watcher);
                    }
                    if (AreaUtils.INSTANCE.hasApplicationModule(ApiEndpoints.taxCodeRegistrationThree)) {
                        fragment.refreshWelreTixInfo();
                    }
                }
                return;
        }
    }
}
