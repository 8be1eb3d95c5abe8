package com.valdevel.domain_user.data

import androidx.annotation.Keep

/**
 * The employee (pegawai) record of a user who works for a government agency: the employee, the
 * agency (dinas) and the division it belongs to.
 */
@Keep
class OfficerDomainDao {
    var pegawaiId: Int = 0
    var dinasId: Int = 0
    var divisiId: Int = 0
}
