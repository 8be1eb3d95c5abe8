/*
 * Carries the inputs for a mineral calculation through a Parcel: a category id, a volume or
 * tonnage, and two prices. The two prices are BigDecimal values, so they travel as strings and are
 * parsed back on read. Equality and hashing are hand-written so that doubles and decimals compare
 * consistently.
 */
package com.valdevel.domain_tax_smartgov.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.math.BigDecimal

@Keep
data class MineralCalculationDomainDao(
	val idGolonganMineralBukanLogamBatuan: Int = 0,
	val volumeTonaseKubikasi: Double = 0.0,
	val hargaSatuan: BigDecimal = BigDecimal.ZERO,
	val hargaSatuanPasar: BigDecimal = BigDecimal.ZERO,
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<MineralCalculationDomainDao> {
			override fun createFromParcel(parcel: Parcel): MineralCalculationDomainDao = MineralCalculationDomainDao(parcel)
			override fun newArray(size: Int): Array<MineralCalculationDomainDao?> = arrayOfNulls(size)
		}
	}

	/**
	 * If either price string is null or does not parse, it becomes BigDecimal.ZERO instead of
	 * throwing. A corrupted price therefore arrives silently as zero.
	 */
	constructor(parcel: Parcel) : this(
		idGolonganMineralBukanLogamBatuan = parcel.readInt(),
		volumeTonaseKubikasi = parcel.readDouble(),
		hargaSatuan = parcel.readString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
		hargaSatuanPasar = parcel.readString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(idGolonganMineralBukanLogamBatuan)
		parcel.writeDouble(volumeTonaseKubikasi)
		// BigDecimal.toString keeps the full scale and may use exponent notation, such as 1E+3.
		// toBigDecimalOrNull accepts both forms, so the value and scale round-trip unchanged.
		parcel.writeString(hargaSatuan.toString())
		parcel.writeString(hargaSatuanPasar.toString())
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MineralCalculationDomainDao) return false

		if (idGolonganMineralBukanLogamBatuan != other.idGolonganMineralBukanLogamBatuan) return false
		// Uses compareTo rather than ==, so NaN equals NaN and 0.0 differs from -0.0. This matches
		// Double.hashCode, which keeps equals and hashCode in agreement.
		if (volumeTonaseKubikasi.compareTo(other.volumeTonaseKubikasi) != 0) return false
		// BigDecimal equality depends on scale: 10.0 and 10.00 are unequal here and usually hash
		// differently.
		if (hargaSatuan != other.hargaSatuan) return false
		if (hargaSatuanPasar != other.hargaSatuanPasar) return false

		return true
	}

	override fun hashCode(): Int {
		var result = idGolonganMineralBukanLogamBatuan
		result = 31 * result + volumeTonaseKubikasi.hashCode()
		result = 31 * result + hargaSatuan.hashCode()
		result = 31 * result + hargaSatuanPasar.hashCode()
		return result
	}

	override fun toString(): String {
		return "MineralCalculationDomainDao(idGolonganMineralBukanLogamBatuan=$idGolonganMineralBukanLogamBatuan, volumeTonaseKubikasi=$volumeTonaseKubikasi, hargaSatuan=$hargaSatuan, hargaSatuanPasar=$hargaSatuanPasar)"
	}
}
