package com.valdevel.feature_tax_object.ui.solmeDor.mblbReport

import android.os.Parcel
import android.os.Parcelable
import formatting.parseDecimal
import java.math.BigDecimal

/**
 * Represents a single mineral item in the adapter list for the MBLB report form.
 *
 * Holds the mineral type, its utilization and price details, and the calculated total.
 * It implements [Parcelable] so it can be passed between Android components.
 *
 * @property typeId The identifier of the mineral type.
 * @property typeName The name of the mineral type.
 * @property utilization The quantity of the mineral utilized.
 * @property unitPrice The price per unit.
 * @property marketPrice The market price per unit.
 * @property total The calculated total value for this item.
 */
class MineralFormAdapterItem(
    val typeId: Int,
    val typeName: String?,
    val utilization: Double,
    val unitPrice: BigDecimal,
    val marketPrice: BigDecimal,
    val total: BigDecimal
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly: int, string, double, then three decimal
     * strings. A null string is read as zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString()?.run { this.parseDecimal() } ?: BigDecimal.ZERO,
        parcel.readString()?.run { this.parseDecimal() } ?: BigDecimal.ZERO,
        parcel.readString()?.run { this.parseDecimal() } ?: BigDecimal.ZERO,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(typeId)
        parcel.writeString(typeName)
        parcel.writeDouble(utilization)
        // Writing the decimals as strings keeps their exact value and scale, which a double would
        // not.
        parcel.writeString(unitPrice.toString())
        parcel.writeString(marketPrice.toString())
        parcel.writeString(total.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MineralFormAdapterItem) return false

        if (typeId != other.typeId) return false
        if (typeName != other.typeName) return false
        // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which
        // matches Double.hashCode.
        if (utilization.compareTo(other.utilization) != 0) return false
        // BigDecimal equality depends on scale, so 1.0 and 1.00 are unequal. hashCode follows the
        // same rule.
        if (unitPrice != other.unitPrice) return false
        if (marketPrice != other.marketPrice) return false
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typeId
        result = 31 * result + (typeName?.hashCode() ?: 0)
        result = 31 * result + utilization.hashCode()
        result = 31 * result + unitPrice.hashCode()
        result = 31 * result + marketPrice.hashCode()
        result = 31 * result + total.hashCode()
        return result
    }

    override fun toString(): String {
        return "MineralFormAdapterItem(" +
                "typeId=$typeId, " +
                "typeName=$typeName, " +
                "utilization=$utilization, " +
                "unitPrice=$unitPrice, " +
                "marketPrice=$marketPrice, " +
                "total=$total" +
                ")"
    }


    /**
     * Naming the companion CREATOR produces the static CREATOR field that Android looks up to
     * rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<MineralFormAdapterItem> {
        override fun createFromParcel(parcel: Parcel): MineralFormAdapterItem {
            return MineralFormAdapterItem(parcel)
        }

        override fun newArray(size: Int): Array<MineralFormAdapterItem?> {
            return arrayOfNulls(size)
        }
    }
}
