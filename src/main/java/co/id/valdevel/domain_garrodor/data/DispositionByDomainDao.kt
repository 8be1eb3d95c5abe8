package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * An officer a ticket was forwarded (disposed) to: agency, position and name.
 */
@Keep
data class DispositionByDomainDao(
    var id: Int = 0,
    var dinas: String? = null,
    var jabatan: String? = null,
    var name: String? = null,
    var categoryDisposition: String? = null,
)
