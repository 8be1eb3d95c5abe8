package app.bindings.tax;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of one MBLB calculation row (item_mblb_calculation); MineralAdapter looks them up.
 */
public final class MblbCalculationItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvDelete;
    public final TextView tvTitleUnitType;
    public final TextView tvTotalUnitPrice;
    public final TextView tvValueMarketPrice;
    public final TextView tvValueTotalUnitPrice;
    public final TextView tvValueType;
    public final TextView tvValueUnitPrice;
    public final TextView tvValueUtilization;

    public MblbCalculationItemBinding(ConstraintLayout rootView, TextView tvDelete, TextView tvTitleUnitType,
            TextView tvTotalUnitPrice, TextView tvValueMarketPrice, TextView tvValueTotalUnitPrice, TextView tvValueType,
            TextView tvValueUnitPrice, TextView tvValueUtilization) {
        this.rootView = rootView;
        this.tvDelete = tvDelete;
        this.tvTitleUnitType = tvTitleUnitType;
        this.tvTotalUnitPrice = tvTotalUnitPrice;
        this.tvValueMarketPrice = tvValueMarketPrice;
        this.tvValueTotalUnitPrice = tvValueTotalUnitPrice;
        this.tvValueType = tvValueType;
        this.tvValueUnitPrice = tvValueUnitPrice;
        this.tvValueUtilization = tvValueUtilization;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
