package app.auth.signup

import com.valdevel.domain_user.data.UserDomainDao
import lf.a_2

/**
 * Fixes the type argument of a_2 to nullable UserDomainDao.
 */
class UserDomainTypeToken : a_2<UserDomainDao?>()
