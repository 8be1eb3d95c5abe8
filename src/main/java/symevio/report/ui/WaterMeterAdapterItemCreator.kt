/*
 * Parcelable.Creator for WaterMeterAdapterItem: it rebuilds one item through its Parcel
 * constructor, and newArray returns a null-filled array of the requested size.
 */
package symevio.report.ui

import android.os.Parcel
import android.os.Parcelable
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.WaterMeterAdapterItem

class WaterMeterAdapterItemCreator : Parcelable.Creator<WaterMeterAdapterItem> {
    override fun createFromParcel(parcel: Parcel): WaterMeterAdapterItem = WaterMeterAdapterItem(parcel)
    override fun newArray(size: Int): Array<WaterMeterAdapterItem?> = arrayOfNulls(size)
}
