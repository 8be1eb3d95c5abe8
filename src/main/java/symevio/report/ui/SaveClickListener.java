/*
 * Click handler on EditWaterMeterFragment that, after the LoadingIndicator click step when the
 * view has a Context, asks the fragment to calculate usage for its current item.
 */
package symevio.report.ui;

import android.content.Context;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.EditWaterMeterFragment;

import kotlin.reflect.KProperty;

import ui.LoadingIndicator;

public final class SaveClickListener implements View.OnClickListener {
    public final EditWaterMeterFragment fragment;

    public SaveClickListener(View view, EditWaterMeterFragment editWaterMeterFragment) {
        this.fragment = editWaterMeterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        EditWaterMeterFragment editWaterMeterFragment = this.fragment;
        // The item is read from the fragment at click time and passed with true;
        // ValidateSubmitClickListener will not finish the edit until saveState holds a Success
        // carrying a calculation.
        editWaterMeterFragment.calculateUsage(editWaterMeterFragment.getItem(), true);
    }
}
