package com.valdevel.domain_user.data

import androidx.annotation.Keep

/**
 * The result of a successful OTP login.
 */
@Keep
class LoginDomainDao
