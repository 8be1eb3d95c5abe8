/*
 * Receives the date chosen in a DatePickerDialog and writes it to the target TextView as "dd MMMM
 * yyyy" in Indonesian. It then reports the pick to the DatePickedCallback's fragment through a
 * WaterMeterItemUpdater. DateUtils.showDatePicker creates it with restrictFuture set to false.
 */
package app.download;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.EditWaterMeterFragment;

import symevio.report.ui.DatePickedCallback;
import symevio.report.ui.WaterMeterItemUpdater;

import java.text.SimpleDateFormat;
import java.util.Calendar;


public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final TextView target;
    public final boolean restrictFuture;
    public final Context context;
    public final DatePickedListener callback;

    public DatePickerListener(TextView target, Context context, DatePickedCallback callback) {
        this.target = target;
        this.restrictFuture = false;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        TextView textView = this.target;
        // Any error shown on the field is cleared as soon as a date is picked.
        textView.setError(null);

        Calendar pickedCal = Calendar.getInstance();
        // The month comes from the picker zero-based, as Calendar expects. The time is zeroed, so
        // the formatted text depends only on the picked day.
        pickedCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        pickedCal.set(Calendar.MONTH, month);
        pickedCal.set(Calendar.YEAR, year);
        pickedCal.set(Calendar.HOUR_OF_DAY, 0);
        pickedCal.set(Calendar.MINUTE, 0);
        pickedCal.set(Calendar.SECOND, 0);

        // Picking 5 January 2020 gives "05 Januari 2020", the Indonesian month name coming from
        // the locale.
        String uiDate = new SimpleDateFormat("dd MMMM yyyy", DateUtils.indonesianLocale).format(pickedCal.getTime());

        if (this.restrictFuture) {
            Calendar currentCal = Calendar.getInstance();
            currentCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            currentCal.set(Calendar.MONTH, month);
            currentCal.set(Calendar.YEAR, year);
            currentCal.set(Calendar.HOUR_OF_DAY, 0);
            currentCal.set(Calendar.MINUTE, 0);
            currentCal.set(Calendar.SECOND, 0);

            Calendar nowCal = Calendar.getInstance();
            if (currentCal.after(nowCal)) {
                int stringIdMaxNow = StringIds.cant_choose_greater_than_now;
                String gotString = ValdevelApp.context.getString(stringIdMaxNow);
                Toast.makeText(this.context, gotString, Toast.LENGTH_SHORT).show();
                return;
            }

            this.target.setText(uiDate);

            DatePickedListener cb = this.callback;
            if (cb != null) {
                DatePickedCallback dCb = (DatePickedCallback) cb;
                switch (dCb.pickerIndex) {
                    case 0: {
                        WaterMeterItemUpdater act = new WaterMeterItemUpdater(4, dCb.fragment);
                        dCb.fragment.updateItem(act);
                        break;
                    }
                    default: {
                        WaterMeterItemUpdater act2 = new WaterMeterItemUpdater(5, dCb.fragment);
                        dCb.fragment.updateItem(act2);
                        break;
                    }
                }
            }

            return;
        }

        // The text is set before the callback runs, so the fragment's update sees the new date
        // already shown.
        this.target.setText(uiDate);

        DatePickedListener cb2 = this.callback;
        if (cb2 != null) {
            DatePickedCallback bCb = (DatePickedCallback) cb2;
            // pickerIndex 0 builds the updater with 4; any other index builds it with 5; both go
            // to the same fragment's updateItem.
            switch (bCb.pickerIndex) {
                case 0: {
                    WaterMeterItemUpdater act3 = new WaterMeterItemUpdater(4, bCb.fragment);
                    bCb.fragment.updateItem(act3);
                    break;
                }
                default: {
                    WaterMeterItemUpdater act4 = new WaterMeterItemUpdater(5, bCb.fragment);
                    bCb.fragment.updateItem(act4);
                    break;
                }
            }
        }
    }
}
