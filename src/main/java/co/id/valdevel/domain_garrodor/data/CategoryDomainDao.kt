package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A service category (layanan) a citizen can request, with its agency (OPD), operating hours and how it is opened.
 */
@Keep
data class CategoryDomainDao(
    var id: Int = 0,
    var dinasId: Int = 0,
    var name: String = "",
    var initial: String? = null,
    var opdName: String? = null,
    var opdType: Int = 0,
    var opdParendId: Int = 0,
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
    var value: String? = null,
) : Serializable
