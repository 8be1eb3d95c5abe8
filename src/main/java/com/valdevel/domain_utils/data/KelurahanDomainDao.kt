package com.valdevel.domain_utils.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import area.KelurahanDomainDaoCreator

/**
 * A village (kelurahan) a user can pick for a tax object, with the codes of the regions above it.
 */
@Keep
data class KelurahanDomainDao(
    var kodeProvinsi: String? = null,
    var kodeKabupatenKota: String? = null,
    var kodeKecamatan: String? = null,
    var kode: String? = null,
    var nama: String? = null,
    var nomor: String? = null,
    var kodePos: String? = null,
    var namaAdministrasi: String? = null,
    var kodeSektor: String? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kodeProvinsi)
        dest.writeString(kodeKabupatenKota)
        dest.writeString(kodeKecamatan)
        dest.writeString(kode)
        dest.writeString(nama)
        dest.writeString(nomor)
        dest.writeString(kodePos)
        dest.writeString(namaAdministrasi)
        dest.writeString(kodeSektor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KelurahanDomainDao> = KelurahanDomainDaoCreator()
    }
}
