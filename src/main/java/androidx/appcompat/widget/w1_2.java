package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import com.valdevel.feature_efd.ui.outlet.OutletPOSFragment;

/**
 * The app's spinner listener that the build merged under one name; kind picks what a new
 * selection does. Kind 2 (OutletPOSFragment): the e-wallet type spinner shows or hides the
 * credential fields that type needs.
 */
public final class w1_2 implements AdapterView.OnItemSelectedListener {
    public final Object target;
    public final int kind;

    public w1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2:
                ((OutletPOSFragment) target).updateFieldVisibility();
                return;
            default:
                return;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
