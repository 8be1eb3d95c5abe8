package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

/**
 * The detail of a PBB service request as sent by the server: decision and service type, the code
 * segments of the tax object number and the tax year.
 */
@Keep
data class PbbRequestServiceDetailDao(
    var kodeJenisKeputusan: String? = null,
    var namaJenisKeputusan: String? = null,
    var nomorPelayananKabupatenKota: String? = null,
    var kodeJenisPelayanan: String? = null,
    var namaJenisPelayanan: String? = null,
    var kodeProvinsi: String? = null,
    var kodeKabupatenKota: String? = null,
    var kodeKecamatan: String? = null,
    var kodeKelurahan: String? = null,
    var kodeBlok: String? = null,
    var nomorUrut: String? = null,
    var kodeJenisOp: String? = null,
    var tahunPajak: Int = 0,
)
