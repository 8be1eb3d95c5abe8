/*
 * Holds an EditWaterMeterFragment and a picker index for a date picker result;
 * StartDateClickListener builds it with 0 and EndDateClickListener with 1, so the index separates
 * the two pickers.
 */
package symevio.report.ui;

import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.EditWaterMeterFragment;

import app.download.DatePickedListener;

public final class DatePickedCallback implements DatePickedListener {
    public final EditWaterMeterFragment fragment;
    public final int pickerIndex;

    public DatePickedCallback(EditWaterMeterFragment editWaterMeterFragment, int i) {
        this.pickerIndex = i;
        this.fragment = editWaterMeterFragment;
    }
}
