package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * A regency or city (kabupaten/kota).
 */
@Keep
data class KabKotaDomainDao(
    var id: Int = 0,
    var name: String? = null,
    var code: String? = null,
    var description: String? = null,
)
