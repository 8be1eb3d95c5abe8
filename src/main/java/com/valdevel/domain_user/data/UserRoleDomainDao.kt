package com.valdevel.domain_user.data

import androidx.annotation.Keep

/**
 * A role held by a user; form elements can be authorized for a role id.
 */
@Keep
class UserRoleDomainDao {
    var id: Int? = null
}
