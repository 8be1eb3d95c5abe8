package com.valdevel.data_form_builder.data

import androidx.annotation.Keep

/**
 * A region (province or regency/city) from the form builder's area source: its id and code, its
 * name, the province it belongs to (provinsiId, 0 for a province), its type (1 kabupaten,
 * otherwise kota) and status.
 */
@Keep
data class AreaDao(
    var id: Int = 0,
    var code: String? = null,
    var name: String? = null,
    var provinsiId: Int = 0,
    var type: Int = 0,
    var status: Int = 0,
)
