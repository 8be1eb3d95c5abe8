package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * A group of service categories of one regency or city, as sent by the categories-by-region endpoint; read by the category lookup mapper.
 */
@Keep
data class CategoryByKabKotaDao(
    var opdId: Int = 0,
    var opdName: String? = null,
    var categories: List<CategoryDao> = ArrayList(),
)
