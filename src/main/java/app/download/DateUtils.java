/*
 * Date helpers for Indonesian-locale screens. showDatePicker opens a bounded DatePickerDialog
 * wired to DatePickerListener. The other methods convert between millisecond values, pattern
 * strings and ints, mostly returning null, -1, 0 or the input unchanged instead of throwing.
 */
package app.download;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import symevio.report.ui.DatePickedCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static final Locale indonesianLocale = new Locale("id", "ID");

    public static void showDatePicker(Context context, TextView target, long selectedMillis, long minMillis, long maxMillis, DatePickedCallback callback) {
        Calendar c = Calendar.getInstance();
        // The dialog starts on the day containing selectedMillis, in the device's time zone.
        c.setTimeInMillis(selectedMillis);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dlg = new DatePickerDialog(context,
                3,
                new DatePickerListener(target, context, callback), year, month, day);

        // minMillis and maxMillis bound which days the picker lets the user choose.
        dlg.getDatePicker().setMinDate(minMillis);
        dlg.getDatePicker().setMaxDate(maxMillis);
        dlg.show();
    }

    public static String convertDateFormat(String inputDate, String inputPattern, String outputPattern) {
        // Any empty argument gives null before a parse is attempted.
        if (TextUtils.isEmpty(inputDate) || TextUtils.isEmpty(inputPattern) || TextUtils.isEmpty(outputPattern)) return null;

        Locale locale = indonesianLocale;
        DateFormat inFmt = new SimpleDateFormat(inputPattern, locale);
        Date d = null;
        try {
            // For example "2020-01-23" with "yyyy-MM-dd" and "dd MMMM yyyy" gives "23 Januari
            // 2020".
            d = inFmt.parse(inputDate);
            SimpleDateFormat outFmt = new SimpleDateFormat(outputPattern, locale);
            return outFmt.format(d);
        } catch (ParseException pe) {
            pe.printStackTrace();
            // Text that does not match inputPattern is returned as it came, so callers cannot tell
            // it from a converted result.
            return inputDate;
        }
    }

    public static long getOneMonthAgoMillis() {
        Calendar cal = Calendar.getInstance();
        // Field 2 is Calendar.MONTH. Calendar clamps the day, so on 31 March the result is the
        // last day of February at the current time.
        cal.add(2, -1);
        return cal.getTimeInMillis();
    }

    /** formatMillis under the request detail's name. */
    public static String formatDate(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /** convertDateFormat under the request detail's name. */
    public static String convertDate(String inputDate, String inputPattern, String outputPattern) {
        return convertDateFormat(inputDate, inputPattern, outputPattern);
    }

    public static String formatMillis(long millis, String pattern) {
        try {
            DateFormat df = new SimpleDateFormat(pattern, indonesianLocale);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(millis);
            return df.format(cal.getTime());
        } catch (Exception e) {
            // An invalid pattern makes SimpleDateFormat throw, which gives null.
            return null;
        }
    }

    public static String formatNow(String pattern) {
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, indonesianLocale);
        // Unlike formatMillis, a bad pattern throws here instead of returning null.
        return formatter.format(d.getTime());
    }

    public static int parseIntSafe(String valueStr) {
        // -1 is returned for empty text or text that Integer.parseInt rejects.
        int result = -1;
        if (!TextUtils.isEmpty(valueStr)) {
            try {
                // a leading zero is dropped before parsing
                if (valueStr.length() > 1) {
                    // Only one leading zero is removed: "07" gives 7 and "007" parses "07" to 7. A
                    // single "0" skips this branch and gives 0.
                    if (valueStr.substring(0, 1).equals("0")) {
                        valueStr = valueStr.substring(1);
                        result = Integer.parseInt(valueStr);
                    } else {
                        result = Integer.parseInt(valueStr);
                    }
                } else {
                    result = Integer.parseInt(valueStr);
                }
            } catch (Exception ignored) {}
        }
        return result;
    }

    public static Long parseDateToMillis(String dt) {
        // 0 is returned when dt does not match "dd MMMM yyyy"; for example "23 Januari 2020"
        // parses to midnight of that day in the device's time zone.
        Long result = 0L;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", indonesianLocale);
            Date d = sdf.parse(dt);
            result = d.getTime();
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return result;
    }
}
