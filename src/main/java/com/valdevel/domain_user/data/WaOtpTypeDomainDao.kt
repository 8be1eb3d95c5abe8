package com.valdevel.domain_user.data

import androidx.annotation.Keep

/**
 * The WhatsApp OTP delivery setting the server reports before an OTP is requested.
 */
@Keep
class WaOtpTypeDomainDao
