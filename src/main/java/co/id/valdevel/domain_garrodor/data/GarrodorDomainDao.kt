package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * A Garrodor list entry as cached by the repository; callers only name it as the cached list type.
 */
@Keep
class GarrodorDomainDao
