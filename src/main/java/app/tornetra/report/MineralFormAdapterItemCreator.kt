/*
 * Gives Android the two operations it needs to unparcel MineralFormAdapterItem: rebuilding one
 * item through its Parcel constructor, and allocating a null-filled array of the requested size.
 */
package app.tornetra.report

import android.os.Parcel
import android.os.Parcelable
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MineralFormAdapterItem

internal val MineralFormAdapterItemCreator: Parcelable.Creator<MineralFormAdapterItem> = object : Parcelable.Creator<MineralFormAdapterItem> {
    override fun createFromParcel(parcel: Parcel): MineralFormAdapterItem = MineralFormAdapterItem(parcel)

    override fun newArray(size: Int): Array<MineralFormAdapterItem?> = arrayOfNulls(size)
}
