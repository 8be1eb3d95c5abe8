package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep
import com.valdevel.domain_tax_smartgov.data.PengelolaUserPelaporanSolmeDorDomainDao

/**
 * A user's registration for reporting on a tax object, as sent by the server: the registered
 * email, the verification [status], ownership and the object's administrators.
 */
@Keep
data class UserPelaporanSolmeDorDao(
    var userEmail: String? = null,
    var status: Int = 0,
    var isOwner: Boolean = false,
    var pengelolas: List<PengelolaUserPelaporanSolmeDorDomainDao>? = null,
)
