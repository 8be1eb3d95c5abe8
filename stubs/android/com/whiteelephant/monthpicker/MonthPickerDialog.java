package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * The month and year picker the bill search uses (the com.whiteelephant:monthpicker library's
 * MonthPickerDialog, which no registry serves): a year and, unless showYearOnly, a month wheel;
 * OK reports the month (0-11) and year to the listener.
 */
public final class MonthPickerDialog {
    private MonthPickerDialog() {
    }

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public static final class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private final int selectedYear;
        private final int selectedMonth;
        private int minYear = 1900;
        private int maxYear = 2100;
        private boolean yearOnly;

        public Builder(Context context, OnDateSetListener listener, int selectedYear, int selectedMonth) {
            this.context = context;
            this.listener = listener;
            this.selectedYear = selectedYear;
            this.selectedMonth = selectedMonth;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder showYearOnly() {
            this.yearOnly = true;
            return this;
        }

        public AlertDialog build() {
            LinearLayout wheels = new LinearLayout(context);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            final NumberPicker month = new NumberPicker(context);
            month.setMinValue(0);
            month.setMaxValue(11);
            month.setValue(Math.max(0, Math.min(11, selectedMonth)));
            final NumberPicker year = new NumberPicker(context);
            year.setMinValue(minYear);
            year.setMaxValue(Math.max(minYear, maxYear));
            year.setValue(Math.max(minYear, Math.min(maxYear, selectedYear)));
            if (!yearOnly) {
                wheels.addView(month);
            }
            wheels.addView(year);
            return new AlertDialog.Builder(context)
                    .setView(wheels)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onDateSet(month.getValue(), year.getValue()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
    }
}
