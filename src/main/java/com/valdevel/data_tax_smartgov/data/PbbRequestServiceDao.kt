package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep
import com.valdevel.domain_tax_smartgov.data.SmartgovAttachmentDomainDao

/**
 * A PBB service request (permohonan pelayanan) as sent by the server.
 */
@Keep
data class PbbRequestServiceDao(
    var id: Int = 0,
    var kodePelayanan: String? = null,
    var kabupatenKotaId: Int = 0,
    var jenisPajak: Int = 0,
    var namaPemohon: String? = null,
    var alamatPemohon: String? = null,
    var kelurahanPemohon: String? = null,
    var kecamatanPemohon: String? = null,
    var kotaPemohon: String? = null,
    var npwpPemohon: String? = null,
    var teleponPemohon: String? = null,
    var emailPemohon: String? = null,
    var kodeStatusPemohon: String? = null,
    var namaStatusPemohon: String? = null,
    var catatan: String? = null,
    var documentDomainDaos: List<Any>? = null,
    var namaKabupatenKota: String? = null,
    var tanggalPermohonan: String? = null,
    var detail: PbbRequestServiceDetailDao? = null,
    var fileLampirans: List<SmartgovAttachmentDomainDao>? = null,
)
