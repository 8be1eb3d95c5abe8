package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

/**
 * A service type (jenis pelayanan) of a PBB service request, as sent by the server.
 */
@Keep
data class JenisPelayananDao(
    var kabupatenKotaId: Int = 0,
    var kodeJenisPelayanan: String? = null,
    var namaJenisPelayanan: String? = null,
    var jenisPajak: Int = 0,
    var status: Int = 0,
)
