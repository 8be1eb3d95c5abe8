package app.report;

import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.WaterMeterAdapterItem;

/**
 * Receives the actions on the water meter rows of WaterMeterAdapter.
 */
public interface WaterMeterListener {
    /** A row was ticked or unticked, so the totals are out of date. */
    void onRefresh();

    /** The edit action of a row was tapped. */
    void onWaterMeterSelected(WaterMeterAdapterItem item);
}
