/*
 * One touch listener for three views, picked by flag: 0 handles areaAutoComplete, 1 handles
 * deductionInput, and any other value handles amountInput. Every branch returns false, so the
 * touch is never consumed and the view keeps its normal touch handling. For the amount fields,
 * when amountInputType is 8, lifting the finger strips dots and minus signs so the user edits
 * plain digits. The matching watcher is detached during that change so the change is not
 * re-processed.
 */
package solmedor.report;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;

import java.util.ArrayList;

import text.StringReplacer;

public final class SolmeDorTouchListener implements View.OnTouchListener {
    public final int flag;
    public final SolmeDorReportFragment fragment;

    public SolmeDorTouchListener(SolmeDorReportFragment fragment, int flag) {
        this.flag = flag;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int flag = this.flag;
        SolmeDorReportFragment fragment = this.fragment;
        switch (flag) {
            case 0:
                {
                    // Nothing happens while the dropdown is already showing.
                    if (!fragment.getBinding().areaAutoComplete.isPopupShowing()) {
                        // When the field is empty and the adapter holds fewer entries than
                        // getFilteredTaxObjects, areaItems is refilled with the full list, which
                        // AreaItemClickListener indexes by position.
                        if (TextUtils.isEmpty(fragment.getBinding().areaAutoComplete.getText())
                                && fragment.getFilteredTaxObjects().size() > fragment.getBinding().areaAutoComplete.getAdapter().getCount()) {
                            ArrayList attachmentList = fragment.areaItems;
                            attachmentList.clear();
                            attachmentList.addAll(fragment.getFilteredTaxObjects());
                        }
                        fragment.getBinding().areaAutoComplete.showDropDown();
                    }
                    return false;
                }
            case 1:
                {
                    // Acts only on ACTION_UP, once per tap rather than on every move event.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (fragment.amountInputType == 8) {
                            // strip grouping dots and minus signs before editing
                            TextView deductionInput = fragment.getBinding().deductionInput;
                            FirstAmountTextWatcher deductionWatcher = fragment.deductionWatcher;
                            // Detached so the FirstAmountTextWatcher cleanup and debounce do not
                            // fire on this rewrite.
                            deductionInput.removeTextChangedListener(deductionWatcher);
                            // Example: "1.250.000" becomes "1250000"; a comma is kept.
                            String plain = StringReplacer.replace(StringReplacer.replace("" + fragment.getBinding().deductionInput.getText(), ".", "", false), "-", "", false);
                            fragment.getBinding().deductionInput.setText(plain);
                            fragment.getBinding().deductionInput.addTextChangedListener(deductionWatcher);
                        }
                        // performClick runs on every lift, including when amountInputType is not
                        // 8.
                        v.performClick();
                    }
                    return false;
                }
            default:
                {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (fragment.amountInputType == 8) {
                            // strip grouping dots and minus signs before editing
                            TextView amountInput = fragment.getBinding().amountInput;
                            SecondAmountTextWatcher amountWatcher = fragment.amountWatcher;
                            // Same handling as flag 1, applied to amountInput and its
                            // SecondAmountTextWatcher.
                            amountInput.removeTextChangedListener(amountWatcher);
                            String plain = StringReplacer.replace(StringReplacer.replace("" + fragment.getBinding().amountInput.getText(), ".", "", false), "-", "", false);
                            fragment.getBinding().amountInput.setText(plain);
                            fragment.getBinding().amountInput.addTextChangedListener(amountWatcher);
                        }
                        v.performClick();
                    }
                    return false;
                }
        }
    }
}
