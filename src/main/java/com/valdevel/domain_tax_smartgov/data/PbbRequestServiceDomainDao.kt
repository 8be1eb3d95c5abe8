package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A PBB service request (permohonan pelayanan): the applicant, the decision type, the attached
 * documents and the request detail.
 */
@Keep
data class PbbRequestServiceDomainDao(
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
    var tiketKategoriId: Int = 0,
    var documentDomainDaos: List<Any>? = null,
    var namaKabupatenKota: String? = null,
    var tanggalPermohonan: String? = null,
    var kodeJenisKeputusan: String? = null,
    var namaJenisKeputusan: String? = null,
    var detail: PbbRequestServiceDetailDomainDao? = null,
    var fileLampirans: List<SmartgovAttachmentDomainDao>? = null,
    var ticketId: Int = 0,
) : Serializable
