package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * A service category as cached from the Garrodor category list; callers only name it as the cached list type.
 */
@Keep
class CategoryGarrodorDomainDao
