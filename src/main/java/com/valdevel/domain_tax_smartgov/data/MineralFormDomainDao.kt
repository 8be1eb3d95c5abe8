/*
 * Carries one mineral form entry across a Parcel: a type id and name, a utilization figure, and
 * three decimal amounts. Each decimal is written as a string and parsed back with DecimalParser,
 * and ZERO replaces anything that yields null. Equality and hashing cover all six fields.
 */
package com.valdevel.domain_tax_smartgov.data

import android.os.Parcel
import android.os.Parcelable

import g7.MineralFormCreator

import hi.DecimalParser

import java.math.BigDecimal

class MineralFormDomainDao(
	@JvmField val typeId: Int,
	@JvmField val typeName: String?,
	@JvmField val utilization: Double,
	@JvmField val unitPrice: BigDecimal,
	@JvmField val marketPrice: BigDecimal,
	@JvmField val total: BigDecimal
) : Parcelable {
	/**
	 * Each decimal string read back is parsed with DecimalParser.parseOrNull. A null string, or a
	 * null result from the parser, becomes BigDecimal.ZERO.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString(),
		parcel.readDouble(),
		parcel.readString()?.let { DecimalParser.parseOrNull(it) } ?: BigDecimal.ZERO,
		parcel.readString()?.let { DecimalParser.parseOrNull(it) } ?: BigDecimal.ZERO,
		parcel.readString()?.let { DecimalParser.parseOrNull(it) } ?: BigDecimal.ZERO,
	)

	/**
	 * The flags argument is not used. The write order of int, string, double and three decimal
	 * strings must match the constructor above.
	 */
	override fun writeToParcel(parcel: Parcel, i: Int) {
		parcel.writeInt(typeId)
		parcel.writeString(typeName)
		parcel.writeDouble(utilization)
		parcel.writeString(unitPrice.toString())
		parcel.writeString(marketPrice.toString())
		parcel.writeString(total.toString())
	}

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MineralFormDomainDao) return false

		if (typeId != other.typeId) return false
		if (typeName != other.typeName) return false
		// compareTo treats NaN as equal to itself and separates 0.0 from -0.0, which stays
		// consistent with utilization.hashCode.
		if (utilization.compareTo(other.utilization) != 0) return false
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
		return "MineralFormDomainDao(typeId=$typeId, typeName=$typeName, utilization=$utilization, unitPrice=$unitPrice, marketPrice=$marketPrice, total=$total)"
	}

	companion object {
		@JvmField
		val CREATOR = MineralFormCreator(null)
	}

}
