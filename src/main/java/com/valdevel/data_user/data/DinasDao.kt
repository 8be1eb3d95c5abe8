package com.valdevel.data_user.data

import androidx.annotation.Keep

/**
 * A government agency (dinas) as sent by the server, with its Indonesian field names.
 */
@Keep
data class DinasDao(
    var id: Int = 0,
    var kode: String? = null,
    var nama: String? = null,
    var description: String? = null,
)
