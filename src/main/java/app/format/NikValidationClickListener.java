/*
 * Checks the text field on click before starting the fragment's download. An empty field or text
 * shorter than 16 characters puts an error message on the field and stops. Otherwise the text is
 * stored on the fragment and downloadSppt is called.
 */
package app.format;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.resources5.StringResources;
import ui.LoadingIndicator;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment;

public final class NikValidationClickListener implements View.OnClickListener {
    public final BasePaymentFragment fragment;
    public final EditText input;

    public NikValidationClickListener(View parentView, EditText input, BasePaymentFragment fragment) {
        this.input = input;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        if (context != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        // Any earlier error is cleared first, so a message from a previous failed attempt does not
        // stay on the field after a valid entry.
        input.setError(null);

        if (TextUtils.isEmpty(input.getText())) {
            input.setError(fragment.getString(StringResources.mandatory));
            return;
        } else if (input.getText().length() < 16) {
            input.setError(fragment.getString(StringResources.nik_invalid));
            return;
        }
        // The value is stored before the download call, so the fragment already holds the new text
        // when downloadSppt runs.
        fragment.NIK = input.getText().toString();
        fragment.downloadSppt();
    }
}
