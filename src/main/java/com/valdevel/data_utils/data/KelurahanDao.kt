package com.valdevel.data_utils.data

import androidx.annotation.Keep

/**
 * A village (kelurahan) of a district, as sent by the region mapping endpoint.
 */
@Keep
data class KelurahanDao(
    var kodeProvinsi: String? = null,
    var kodeKabupatenKota: String? = null,
    var kodeKecamatan: String? = null,
    var kode: String? = null,
    var nama: String? = null,
    var nomor: String? = null,
    var kodePos: String? = null,
    var namaAdministrasi: String? = null,
    var kodeSektor: String? = null,
)
