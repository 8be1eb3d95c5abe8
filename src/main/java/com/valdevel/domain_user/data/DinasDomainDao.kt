package com.valdevel.domain_user.data

import androidx.annotation.Keep

/**
 * A government agency (dinas) of a local government.
 */
@Keep
data class DinasDomainDao(
    var id: Int = 0,
    var code: String? = null,
    var name: String? = null,
    var description: String? = null,
)
