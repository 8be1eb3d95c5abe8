/*
 * Holds one service-type record and lets Android carry it inside a Parcel. The field order in
 * writeToParcel and in the Parcel constructor must stay matched. CREATOR is the static entry point
 * the platform uses to unmarshal an instance.
 */
package com.valdevel.domain_tax_smartgov.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class JenisPelayananDomainDao(
	var kabupatenKotaId: Int = 0,
	var kodeJenisPelayanan: String? = null,
	var namaJenisPelayanan: String? = null,
	var jenisPajak: Int = 0,
	var status: Int = 0,
	) : Parcelable {
	/**
	 * Any change to the field list has to be made here and in writeToParcel together. If the two
	 * orders differ, later reads land on the wrong bytes.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString(),
		parcel.readString(),
		parcel.readInt(),
		parcel.readInt())

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(kabupatenKotaId)
		parcel.writeString(kodeJenisPelayanan)
		parcel.writeString(namaJenisPelayanan)
		parcel.writeInt(jenisPajak)
		parcel.writeInt(status)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<JenisPelayananDomainDao> {
			override fun createFromParcel(parcel: Parcel): JenisPelayananDomainDao = JenisPelayananDomainDao(parcel)
			override fun newArray(size: Int): Array<JenisPelayananDomainDao?> = arrayOfNulls(size)
		}
	}

	/**
	 * Compares all five fields. Two null codes or two null names count as equal, because Kotlin's
	 * != on nullable strings treats null == null as true.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is JenisPelayananDomainDao) return false

		if (kabupatenKotaId != other.kabupatenKotaId) return false
		if (kodeJenisPelayanan != other.kodeJenisPelayanan) return false
		if (namaJenisPelayanan != other.namaJenisPelayanan) return false
		if (jenisPajak != other.jenisPajak) return false
		if (status != other.status) return false

		return true
	}

	/**
	 * Null strings add 0 to the hash, so the hash stays consistent with equals. Reassigning a var
	 * field after storing the object as a map key makes it unreachable under its old hash.
	 */
	override fun hashCode(): Int {
		var result = kabupatenKotaId
		result = 31 * result + (kodeJenisPelayanan?.hashCode() ?: 0)
		result = 31 * result + (namaJenisPelayanan?.hashCode() ?: 0)
		result = 31 * result + jenisPajak
		result = 31 * result + status
		return result
	}

	override fun toString(): String {
		return "JenisPelayananDomainDao(kabupatenKotaId=$kabupatenKotaId, kodeJenisPelayanan=$kodeJenisPelayanan, namaJenisPelayanan=$namaJenisPelayanan, jenisPajak=$jenisPajak, status=$status)"
	}
}
