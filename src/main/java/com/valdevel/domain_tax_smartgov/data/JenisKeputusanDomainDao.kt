/*
 * Holds one decision-type record and flattens it into a Parcel so Android can pass it between
 * components. The Parcel constructor and writeToParcel must handle the fields in the same order.
 * The platform calls CREATOR to rebuild an instance from that stream.
 */
package com.valdevel.domain_tax_smartgov.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class JenisKeputusanDomainDao(
	var kabupatenKotaId: Int = 0,
	var kodeJenisKeputusan: String? = null,
	var namaJenisKeputusan: String? = null,
	var jenisPajak: Int = 0,
	var status: Int = 0,
) : Parcelable {
	/**
	 * Reads the fields in the same order writeToParcel writes them: two ints, two strings, then
	 * two ints. A null string written for the code or the name reads back as null.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readInt(),
			parcel.readString(),
			parcel.readString(),
			parcel.readInt(),
			parcel.readInt())

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(kabupatenKotaId)
		parcel.writeString(kodeJenisKeputusan)
		parcel.writeString(namaJenisKeputusan)
		parcel.writeInt(jenisPajak)
		parcel.writeInt(status)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<JenisKeputusanDomainDao> {
			override fun createFromParcel(parcel: Parcel): JenisKeputusanDomainDao = JenisKeputusanDomainDao(parcel)
			override fun newArray(size: Int): Array<JenisKeputusanDomainDao?> = arrayOfNulls(size)
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is JenisKeputusanDomainDao) return false

		if (kabupatenKotaId != other.kabupatenKotaId) return false
		if (kodeJenisKeputusan != other.kodeJenisKeputusan) return false
		if (namaJenisKeputusan != other.namaJenisKeputusan) return false
		if (jenisPajak != other.jenisPajak) return false
		if (status != other.status) return false

		return true
	}

	/**
	 * Worked example: id 1, both strings null, jenisPajak 2 and status 3 give 1, 31, 961, 29793
	 * and then 923586. Every field is a var, so the hash changes whenever a field is reassigned.
	 */
	override fun hashCode(): Int {
		var result = kabupatenKotaId
		result = 31 * result + (kodeJenisKeputusan?.hashCode() ?: 0)
		result = 31 * result + (namaJenisKeputusan?.hashCode() ?: 0)
		result = 31 * result + jenisPajak
		result = 31 * result + status
		return result
	}

	override fun toString(): String {
		return "JenisKeputusanDomainDao(kabupatenKotaId=$kabupatenKotaId, kodeJenisKeputusan=$kodeJenisKeputusan, namaJenisKeputusan=$namaJenisKeputusan, jenisPajak=$jenisPajak, status=$status)"
	}
}
