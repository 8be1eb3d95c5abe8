package app.bindings.tax;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of one water meter row (item_air_tanah_water_meter); WaterMeterAdapter looks them up.
 */
public final class TaxAttachmentItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final ImageView imgChecked;
    public final LinearLayout layoutStatus;
    public final TextView tvEdit;
    public final TextView tvStatusEdited;
    public final TextView tvStatusNotEdited;
    public final TextView tvValueKodeMeteran;

    public TaxAttachmentItemBinding(ConstraintLayout rootView, ConstraintLayout container, ImageView imgChecked,
            LinearLayout layoutStatus, TextView tvEdit, TextView tvStatusEdited, TextView tvStatusNotEdited,
            TextView tvValueKodeMeteran) {
        this.rootView = rootView;
        this.container = container;
        this.imgChecked = imgChecked;
        this.layoutStatus = layoutStatus;
        this.tvEdit = tvEdit;
        this.tvStatusEdited = tvStatusEdited;
        this.tvStatusNotEdited = tvStatusNotEdited;
        this.tvValueKodeMeteran = tvValueKodeMeteran;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
