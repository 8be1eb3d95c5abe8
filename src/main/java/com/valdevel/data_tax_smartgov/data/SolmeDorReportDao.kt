package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep
import com.valdevel.domain_tax_smartgov.data.SmartgovAttachmentDomainDao
import java.math.BigDecimal

/**
 * A periodic (non-PBB) tax report as sent by the server; omzet may be absent.
 */
@Keep
data class SolmeDorReportDao(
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
    var omzet: BigDecimal? = null,
    var syncStatus: Int = 0,
    var status: Int = 0,
    var createdAt: String? = null,
    var ticketId: Int = 0,
    var fileLampirans: List<SmartgovAttachmentDomainDao>? = null,
)
