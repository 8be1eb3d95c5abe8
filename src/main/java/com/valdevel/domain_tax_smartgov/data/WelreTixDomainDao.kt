package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A tax object (objek pajak) of a taxpayer: its identity, name and address, its tax type and rate,
 * its status, and its verification status with
 * the reviewer's [note]; for a PBB object also its bills ([tagihanPbb]).
 */
@Keep
data class WelreTixDomainDao(
    var id: Int = 0,
    var kabupatenKotaId: Int = 0,
    var identitasObjekPajak: String = "",
    var namaObjekPajak: String = "",
    var alamatObjekPajak: String = "",
    var nomorIdentitasWp: String? = null,
    var kodeJenisPajak: String? = null,
    var namaJenisPajakUsaha: String? = null,
    var tarifPajak: Double = 0.0,
    var status: Int = 0,
    var statusObjekPajak: Int = 0,
    var verificationStatus: Int = 0,
    var note: String? = null,
    var tagihanPbb: List<InquiryDomainDao>? = null,
) : Serializable
