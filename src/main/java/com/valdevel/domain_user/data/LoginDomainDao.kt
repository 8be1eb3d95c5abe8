package com.valdevel.domain_user.data

import androidx.annotation.Keep

/**
 * The result of a successful login (password or OTP): the session token and the signed-in user.
 */
@Keep
class LoginDomainDao {
    var token: String? = null
    var user: UserDomainDao? = null
}
