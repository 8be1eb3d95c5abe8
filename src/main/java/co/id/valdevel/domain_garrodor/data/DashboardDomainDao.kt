package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * One tile of the Garrodor dashboard; its fields are filled by the dashboard mapper.
 */
@Keep
class DashboardDomainDao
