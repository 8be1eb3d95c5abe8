package com.valdevel.domain_user.data

import androidx.annotation.Keep

/**
 * One named profile entry of a user (for example "noTelp", the phone number), with its value.
 */
@Keep
class UserProfileDomainDao : UserDomainDao.ProfileDomainDao()
