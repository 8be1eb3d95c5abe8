package com.valdevel.data_utils.data

import androidx.annotation.Keep

/**
 * A regency with its districts (kecamatan), as sent by the region mapping endpoint.
 */
@Keep
data class KabupatenDao(
    var kecamatan: List<KecamatanDao>? = null,
)
