package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * A government agency (OPD) of a regency or city, used to filter service categories.
 */
@Keep
data class OpdDomainDao(
    var kabupatenKotaId: String? = null,
    var opdKabupatenKotaId: Int = 0,
    var opdKabupatenKotaName: String? = null,
)
