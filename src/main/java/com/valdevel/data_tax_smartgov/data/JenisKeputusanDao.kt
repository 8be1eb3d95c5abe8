package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

/**
 * A decision type (jenis keputusan) of a PBB service request, as sent by the server.
 */
@Keep
data class JenisKeputusanDao(
    var kabupatenKotaId: Int = 0,
    var kodeJenisKeputusan: String? = null,
    var namaJenisKeputusan: String? = null,
    var jenisPajak: Int = 0,
    var status: Int = 0,
)
