/*
 * Holds the editable readings of one water meter for the report screen and carries them across
 * Android Parcel boundaries. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, which CREATOR calls, reads them back in the same order. Nullable numbers go through
 * writeValue and readValue, so null values survive the round trip. isComplete picks which fields
 * count by whether the object has a meter.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport

import android.os.Parcel
import android.os.Parcelable

data class WaterMeterAdapterItem(
    val idMeteran: Int,
    val kodeMeteran: String?,
    var meteranBulanLalu: Double? = null,
    var waktuPenggunaan: Double? = null,
    var kapasitasPemakaian: Double? = null,
    var satuanVolume: Int? = null,  // id
    var satuanWaktu: Int? = null,  // id
    var periodePakaiLalu: Long? = null,
    var periodePakaiSekarang: Long? = null,
    var pemanfaatanPakaiAir: Double? = null,
    var meteranBulanIni: Double? = null,
    var tambahanPenggunaanAir: Double? = null,
    var terdapatMeteran: Boolean = false,  // Indicates if the object has a meter
    var checked: Boolean = true  // Checkbox state for selecting meter
) : Parcelable {

    // The checked state is not parcelled, so it falls back to its default
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readByte() != 0.toByte()
    )

    // Whether at least one of the fields used by the current meter mode has been filled in
    val isComplete: Boolean
        get() {
            // Without a meter, the usage time, capacity, unit and period fields count; with one,
            // this month's reading and the added usage count. Any single non-null value makes this
            // true, so pemanfaatanPakaiAir = 5.0 alone is enough in either mode.
            return if (!terdapatMeteran) {
                listOf(meteranBulanLalu, waktuPenggunaan, kapasitasPemakaian, satuanVolume, satuanWaktu,
                    periodePakaiLalu, periodePakaiSekarang, pemanfaatanPakaiAir).any { it != null }
            } else {
                listOf(meteranBulanLalu, meteranBulanIni, tambahanPenggunaanAir,
                    pemanfaatanPakaiAir).any { it != null }
            }
        }

    /**
     * The write order must match the Parcel constructor field for field, so a new field has to go
     * at the same position in both. checked is not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idMeteran)
        parcel.writeString(kodeMeteran)
        parcel.writeValue(meteranBulanLalu)
        parcel.writeValue(waktuPenggunaan)
        parcel.writeValue(kapasitasPemakaian)
        parcel.writeValue(satuanVolume)
        parcel.writeValue(satuanWaktu)
        parcel.writeValue(periodePakaiLalu)
        parcel.writeValue(periodePakaiSekarang)
        parcel.writeValue(pemanfaatanPakaiAir)
        parcel.writeValue(meteranBulanIni)
        parcel.writeValue(tambahanPenggunaanAir)
        // Written as a byte because the constructor reads it with readByte, where any nonzero
        // value means true.
        parcel.writeByte(if (terdapatMeteran) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WaterMeterAdapterItem> {
        override fun createFromParcel(parcel: Parcel): WaterMeterAdapterItem {
            return WaterMeterAdapterItem(parcel)
        }

        override fun newArray(size: Int): Array<WaterMeterAdapterItem?> {
            return arrayOfNulls(size)
        }
    }
}
