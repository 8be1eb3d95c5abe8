package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * A periodic (non-PBB) tax report of a tax object: the object and tax type, the period, the
 * reported turnover (omzet), its status and its attachments.
 */
@Keep
data class SolmeDorReportDomainDao(
    var id: Int = 0,
    var kabupatenKotaId: Int = 0,
    var identitasObjekPajak: String? = null,
    var namaObjekPajak: String? = null,
    var npwpd: String? = null,
    var kodeJenisPajak: String? = null,
    var namaJenisPajak: String? = null,
    var kodeJenisPajakUsaha: String? = null,
    var namaJenisPajakUsaha: String? = null,
    var nopd: String? = null,
    var tahun: Int = 0,
    var periode: Int = 0,
    var pelaporanKe: Int = 0,
    var tanggalAwalPeriode: String? = null,
    var tanggalAkhirPeriode: String? = null,
    var omzet: BigDecimal = BigDecimal.ZERO,
    var syncStatus: Int = 0,
    var status: Int = 0,
    var createdAt: String? = null,
    var ticketId: Int = 0,
    var fileLampirans: List<SmartgovAttachmentDomainDao>? = null,
)
