package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * An administrator (pengelola) of a tax object's reporting: the user's id, name and email.
 */
@Keep
data class PengelolaUserPelaporanSolmeDorDomainDao(
    var id: Int = 0,
    var nama: String? = null,
    var userEmail: String? = null,
)
