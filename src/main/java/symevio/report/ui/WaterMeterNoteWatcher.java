/*
 * TextWatcher for EditWaterMeterFragment: every change to the watched text, programmatic ones
 * included, builds a WaterMeterItemUpdater with selector 2 and passes it to the fragment's
 * updateItem.
 */
package symevio.report.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.EditWaterMeterFragment;


public final class WaterMeterNoteWatcher implements TextWatcher {
    public final EditWaterMeterFragment fragment;

    public WaterMeterNoteWatcher(EditWaterMeterFragment editWaterMeterFragment) {
        this.fragment = editWaterMeterFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        EditWaterMeterFragment editWaterMeterFragment = this.fragment;
        // A fresh updater is made per change; the changed Editable is not handed over, and sibling
        // watchers differ only in the number (3, 6, 7, 8).
        WaterMeterItemUpdater itemUpdater = new WaterMeterItemUpdater(2, editWaterMeterFragment);
        editWaterMeterFragment.updateItem(itemUpdater);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
