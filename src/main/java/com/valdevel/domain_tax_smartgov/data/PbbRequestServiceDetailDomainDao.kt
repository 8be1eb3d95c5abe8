package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The detail of a PBB service request: the service type, the code segments of the tax object
 * number (NOP) and the tax year.
 */
@Keep
data class PbbRequestServiceDetailDomainDao(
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
) : Serializable
