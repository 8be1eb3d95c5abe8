package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * A regency or city (kabupaten/kota) as sent by the server.
 */
@Keep
data class KabKotaDao(
    var id: Int = 0,
    var name: String? = null,
    var code: String? = null,
    var description: String? = null,
)
