package app.auth.signup

import com.valdevel.domain_user.data.UserDomainDao
import com.google.gson.reflect.TypeToken

/**
 * Fixes the type argument of TypeToken to nullable UserDomainDao.
 */
class UserDomainTypeToken : TypeToken<UserDomainDao?>()
