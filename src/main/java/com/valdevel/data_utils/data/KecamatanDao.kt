package com.valdevel.data_utils.data

import androidx.annotation.Keep

/**
 * A district (kecamatan) with its villages (kelurahan), as sent by the region mapping endpoint.
 */
@Keep
data class KecamatanDao(
    var kodeProvinsi: String? = null,
    var kodeKabupatenKota: String? = null,
    var kode: String? = null,
    var nama: String? = null,
    var namaAdministrasi: String? = null,
    var kelurahan: List<KelurahanDao>? = null,
)
