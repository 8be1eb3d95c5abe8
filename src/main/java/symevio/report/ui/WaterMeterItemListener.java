/*
 * Listener for water meter list events on SymeVioReportFragment: a refresh request calls
 * sendReport, as ResetClickListener does, and selecting an item opens the edit screen with that
 * item in the arguments.
 */
package symevio.report.ui;

import android.os.Bundle;

import app.report.WaterMeterListener;

import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.WaterMeterAdapterItem;

import kotlin.Unit;
import kotlin.reflect.KProperty;

import app.resources5.StringResources;
import app.resources.ViewIds;
public final class WaterMeterItemListener implements WaterMeterListener {
    public final SymeVioReportFragment fragment;

    public WaterMeterItemListener(SymeVioReportFragment symeVioReportFragment) {
        this.fragment = symeVioReportFragment;
    }

    @Override // app.report.WaterMeterListener
    public final void onRefresh() {
        this.fragment.sendReport();
    }

    @Override // app.report.WaterMeterListener
    public final void onWaterMeterSelected(WaterMeterAdapterItem waterMeterAdapterItem) {
        SymeVioReportFragment symeVioReportFragment = this.fragment;
        int i = ViewIds.editWaterMeterFragment;
        Bundle bundle = new Bundle();
        // The key is the text of the watermeter string resource, so the receiving screen has to
        // read the Parcelable under that same text; WaterMeterAdapterItem must be Parcelable for
        // this call to compile.
        bundle.putParcelable(symeVioReportFragment.getString(StringResources.watermeter), waterMeterAdapterItem);
        Unit unit = Unit.INSTANCE;
        symeVioReportFragment.navigateTo(i, bundle);
    }
}
