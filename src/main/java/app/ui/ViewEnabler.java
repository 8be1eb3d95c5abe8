/*
 * Turns user interaction off or on for a single view, choosing the action by the first instanceof
 * test that matches; a view type not listed is left unchanged. Button is tested before TextView,
 * which it extends, so buttons get setEnabled and setClickable rather than the TextView focus
 * handling. The two methods are not exact mirrors: disabling a plain TextView leaves it enabled,
 * while enabling one also calls setEnabled(true).
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class ViewEnabler {
    public static void disableView(View view) {
        // Keeps any click listener on a TextView.
        disableViewWithOptions(view, Boolean.FALSE);
    }

    public static void disableViewWithOptions(View view, Boolean clearClickListener) {
        if (view instanceof Button) {
            Button button = (Button) view;
            button.setEnabled(false);
            button.setClickable(false);
            return;
        }
        if (view instanceof RadioGroup) {
            // Every child is cast to RadioButton, so a group holding any other child throws
            // ClassCastException.
            ViewGroup radioGroup = (RadioGroup) view;
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                ((RadioButton) radioGroup.getChildAt(i)).setEnabled(false);
            }
            return;
        }
        if (view instanceof RadioButton) {
            ((RadioButton) view).setEnabled(false);
            return;
        }
        if (view instanceof SwitchCompat) {
            ((SwitchCompat) view).setEnabled(false);
            return;
        }
        if (view instanceof CheckBox) {
            ((CheckBox) view).setEnabled(false);
            return;
        }
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            // A spinner with no adapter is left as it is.
            if (spinner.getAdapter() != null) {
                spinner.setEnabled(false);
                spinner.setClickable(false);
                return;
            }
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setLongClickable(false);
            textView.setFocusable(false);
            textView.setFocusableInTouchMode(false);
            // Unboxed here, so a null flag throws NullPointerException, but only for views that
            // reach the TextView branch.
            if (clearClickListener) {
                // enableView does not put a removed listener back.
                textView.setOnClickListener(null);
            }
        }
    }

    public static void enableView(View view) {
        if (view instanceof Button) {
            Button button = (Button) view;
            button.setEnabled(true);
            button.setClickable(true);
            return;
        }
        if (view instanceof RadioGroup) {
            ViewGroup radioGroup = (RadioGroup) view;
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                ((RadioButton) radioGroup.getChildAt(i)).setEnabled(true);
            }
            return;
        }
        if (view instanceof RadioButton) {
            ((RadioButton) view).setEnabled(true);
            return;
        }
        if (view instanceof SwitchCompat) {
            ((SwitchCompat) view).setEnabled(true);
            return;
        }
        if (view instanceof CheckBox) {
            ((CheckBox) view).setEnabled(true);
            return;
        }
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            if (spinner.getAdapter() != null) {
                spinner.setEnabled(true);
                spinner.setClickable(true);
                return;
            }
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setLongClickable(true);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
            // Also enables the view, which the disable path never turns off for a plain TextView.
            textView.setEnabled(true);
        }
    }
}
