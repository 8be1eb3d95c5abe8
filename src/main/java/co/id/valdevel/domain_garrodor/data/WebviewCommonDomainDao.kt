package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * A page opened in the in-app web view: its title and address.
 */
@Keep
data class WebviewCommonDomainDao(
    var id: Int = 0,
    var name: String? = null,
    var url: String? = null,
    var ikon: String? = null,
    var description: String? = null,
    var type: Int = 0,
)
