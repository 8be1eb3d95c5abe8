package com.valdevel.domain_utils.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import area.KecamatanDomainDaoCreator

/**
 * A district (kecamatan) a user can pick for a tax object, identified by its region codes.
 */
@Keep
data class KecamatanDomainDao(
    var kodeProvinsi: String? = null,
    var kodeKabupatenKota: String? = null,
    var kode: String? = null,
    var nama: String? = null,
    var namaAdministrasi: String? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kodeProvinsi)
        dest.writeString(kodeKabupatenKota)
        dest.writeString(kode)
        dest.writeString(nama)
        dest.writeString(namaAdministrasi)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KecamatanDomainDao> = KecamatanDomainDaoCreator()
    }
}
