package app.auth.signup

import com.valdevel.domain_user.data.UserDomainDao
import com.google.gson.reflect.TypeToken as a_2

/**
 * Fixes the type argument of a_2 to nullable UserDomainDao.
 */
class UserDomainTypeToken : a_2<UserDomainDao?>()
