/*
 * Recomputes the report's totals through the fragment's updateTotals whenever a watched field
 * changes; the other two callbacks do nothing.
 */
package app.tornetra.report;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment;


public final class ReportRefreshTextWatcher implements TextWatcher {
    public final MblbReportFragment fragment;

    public ReportRefreshTextWatcher(MblbReportFragment mblbReportFragment) {
        this.fragment = mblbReportFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Runs after every change, typed or set with setText, so the totals follow each keystroke.
        this.fragment.updateTotals();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
