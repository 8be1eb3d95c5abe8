package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdevel.feature_tax_object.R;

/**
 * The views of fragment_edit_water_meter, one water meter of the groundwater report.
 */
public final class FragmentEditWaterMeterBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final TextView meterTitle;
    public final CheckBox hasMeterCheckBox;
    /** The readings of a meter. */
    public final LinearLayout meterLayout;
    public final EditText previousReadingText;
    public final EditText currentReadingText;
    public final EditText additionalUsageText;
    /** The debit and period of a source without a meter. */
    public final LinearLayout nonMeterLayout;
    public final EditText capacityText;
    public final Spinner volumeUnitSpinner;
    public final EditText usageTimeText;
    public final Spinner timeUnitSpinner;
    public final TextView startDateText;
    public final Button startDateButton;
    public final TextView endDateText;
    public final Button endDateButton;
    public final TextView calculateLabel;
    public final LinearLayout errorLayout;
    public final Button calculateButton;
    public final Button saveButton;
    /** The same views under the names the save check (ValidateSubmitClickListener) reads them by. */
    public final CheckBox checkBox;
    public final EditText readingDateText;
    public final EditText initialReadingInput;
    public final EditText finalReadingInput;
    public final EditText meterNumberInput;
    public final Spinner meterTypeSpinner;
    public final Spinner usageTypeSpinner;
    public final TextView volumeInput;
    public final TextView notesInput;

    private FragmentEditWaterMeterBinding(NestedScrollView rootView, View[] v) {
        this.rootView = rootView;
        this.meterTitle = (TextView) v[0];
        this.hasMeterCheckBox = (CheckBox) v[1];
        this.meterLayout = (LinearLayout) v[2];
        this.previousReadingText = (EditText) v[3];
        this.currentReadingText = (EditText) v[4];
        this.additionalUsageText = (EditText) v[5];
        this.nonMeterLayout = (LinearLayout) v[6];
        this.capacityText = (EditText) v[7];
        this.volumeUnitSpinner = (Spinner) v[8];
        this.usageTimeText = (EditText) v[9];
        this.timeUnitSpinner = (Spinner) v[10];
        this.startDateText = (TextView) v[11];
        this.startDateButton = (Button) v[12];
        this.endDateText = (TextView) v[13];
        this.endDateButton = (Button) v[14];
        this.calculateLabel = (TextView) v[15];
        this.errorLayout = (LinearLayout) v[16];
        this.calculateButton = (Button) v[17];
        this.saveButton = (Button) v[18];
        this.checkBox = hasMeterCheckBox;
        this.readingDateText = previousReadingText;
        this.initialReadingInput = currentReadingText;
        this.finalReadingInput = capacityText;
        this.meterNumberInput = usageTimeText;
        this.meterTypeSpinner = volumeUnitSpinner;
        this.usageTypeSpinner = timeUnitSpinner;
        this.volumeInput = startDateText;
        this.notesInput = endDateText;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentEditWaterMeterBinding bind(View rootView) {
        int[] ids = {R.id.tv_meter_title, R.id.cb_has_meter, R.id.ll_meter, R.id.et_previous_meter_reading,
                R.id.et_current_meter_reading, R.id.et_additional_water_usage, R.id.ll_non_meter, R.id.et_capacity_usage,
                R.id.spinner_volume_unit, R.id.et_usage_time, R.id.spinner_time_unit, R.id.tv_previous_period,
                R.id.btn_previous_period, R.id.tv_current_period, R.id.btn_current_period, R.id.tv_calculate,
                R.id.ll_calculate_error, R.id.btn_calculate, R.id.btn_save};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentEditWaterMeterBinding((NestedScrollView) rootView, views);
    }
}
