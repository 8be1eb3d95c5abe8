package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * A user's registration for reporting on a tax object: whether the user owns it, and its
 * administrators.
 */
@Keep
data class UserPelaporanSolmeDorDomainDao(
    var isOwner: Boolean = false,
    var pengelolas: ArrayList<PengelolaUserPelaporanSolmeDorDomainDao> = ArrayList(),
)
