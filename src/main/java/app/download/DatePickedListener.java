package app.download;

/**
 * Receiver of a date picked in DateUtils.showDatePicker; DatePickerListener hands the pick to it
 * (DatePickedCallback of the water-meter report).
 */
public interface DatePickedListener {
}
