/*
 * Click handler that opens a date picker for EditWaterMeterFragment's startDateText field, after
 * the LoadingIndicator click step when the view has a Context; the result comes back through a
 * DatePickedCallback built with index 0.
 */
package symevio.report.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.EditWaterMeterFragment;

import java.util.Calendar;

import kotlin.reflect.KProperty;

import app.download.DateUtils;
import ui.LoadingIndicator;

public final class StartDateClickListener implements View.OnClickListener {
    public final EditWaterMeterFragment fragment;

    public StartDateClickListener(View view, EditWaterMeterFragment editWaterMeterFragment) {
        this.fragment = editWaterMeterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        EditWaterMeterFragment editWaterMeterFragment = this.fragment;
        Context context2 = editWaterMeterFragment.getContext();
        TextView textView = editWaterMeterFragment.getBinding().startDateText;
        // Two separate reads of the clock, which may differ by a few milliseconds; both go to
        // showDatePicker.
        long now = System.currentTimeMillis();
        long now2 = System.currentTimeMillis();
        // last day of the previous month
        Calendar calendar = Calendar.getInstance();
        // MONTH (field 2) moves back one, then DAY_OF_MONTH (field 5) becomes that month's
        // maximum: a day in May ends as 30 April, and the time of day is kept.
        calendar.add(2, -1);
        calendar.set(5, calendar.getActualMaximum(5));
        DateUtils.showDatePicker(context2, textView, now, now2, calendar.getTimeInMillis(), new DatePickedCallback(editWaterMeterFragment, 0));
    }
}
