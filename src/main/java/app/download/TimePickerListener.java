/*
 * Writes the time chosen in a TimePickerDialog into the target field as a two-digit "HH:mm" text.
 */
package app.download;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import text.StringUtils;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final TextView target;

    public TimePickerListener(EditText target) {
        this.target = target;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        // zero-pad hours and minutes to two digits
        String houredStr = StringUtils.concat("", hourOfDay);
        // Values below 10 give one-character text and get a "0" in front, so hour 9 and minute 5
        // become "09" and "05".
        if (houredStr.length() == 1) houredStr = StringUtils.concat("0", hourOfDay);

        String minuteStr = StringUtils.concat("", minute);
        if (minuteStr.length() == 1) minuteStr = StringUtils.concat("0", minute);

        // The pieces are joined with a colon, so 14 and 30 give "14:30" and 9 and 5 give "09:05".
        String timeText = StringUtils.concat(houredStr, ":", minuteStr);
        this.target.setText(timeText);
    }
}
