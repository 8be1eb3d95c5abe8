package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * The operating hours of a service, as loaded for the request form.
 */
@Keep
class HourOperationalDomainDao
