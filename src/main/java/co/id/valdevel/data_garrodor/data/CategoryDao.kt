package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * A service category (layanan) as sent by the server.
 */
@Keep
data class CategoryDao(
    var id: Int = 0,
    var opdId: Int = 0,
    var opdKabupatenKotaId: Int = 0,
    var name: String? = null,
    var opdName: String? = null,
    var opdType: Int = 0,
    var additionalConfig: String? = null,
    var description: String? = null,
    var estimation: Int = 0,
    var code: String? = null,
    var type: Int = 0,
    var status: Int = 0,
    var createdBy: Int = 0,
    var createdAt: Long = 0,
    var updatedBy: String? = null,
    var updatedAt: Long = 0,
    var jamOperasional: String? = null,
    var jenisPendaftaranLayanan: Int = 0,
    var ikon: String? = null,
    var tipeLayanan: Int = 0,
    var ticketCategoryContentConfig: List<TicketCategoryContentConfigDao> = ArrayList(),
)
