/*
 * Converts a server list of categories into domain categories, one for each entry and in the same
 * order. Compared with the other category mapper, this one takes the agency id from the regency or
 * city agency field. It only replaces "/" with " atau " in the name, without collapsing whitespace
 * or deriving initials, and it copies fewer fields. Opening hours are copied only when the
 * registration type is 0. A null data list gives an empty result.
 */
package co.id.valdevel.data_garrodor.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import co.id.valdevel.data_garrodor.data.CategoryDao
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper
import java.util.ArrayList
import org.koin.core.component.KoinComponent

@Keep
class CategoryResponse : BaseApiDao<List<CategoryDao>>(),
    DomainMapper,
    KoinComponent {
    override fun mapToDomainModel(): List<CategoryDomainDao> {
        val categories: MutableList<CategoryDomainDao> = ArrayList()
        if (data != null) {
            for (categoryDao in data!!) {
                val categoryDomainDao = CategoryDomainDao()
                categoryDomainDao.id = categoryDao.id
                categoryDomainDao.dinasId = categoryDao.opdKabupatenKotaId
                // An empty or null name becomes "", and "KTP/KK" becomes "KTP atau KK". Any
                // repeated spaces are kept as they are.
                categoryDomainDao.name =
                    if (TextUtils.isEmpty(categoryDao.name)) "" else categoryDao.name!!.replace(
                        "/",
                        " atau "
                    )
                categoryDomainDao.description = categoryDao.description
                categoryDomainDao.estimation = categoryDao.estimation
                categoryDomainDao.code = categoryDao.code
                categoryDomainDao.type = categoryDao.type
                categoryDomainDao.status = categoryDao.status
                categoryDomainDao.createdBy = categoryDao.createdBy
                categoryDomainDao.createdAt = categoryDao.createdAt
                categoryDomainDao.updatedBy = categoryDao.updatedBy
                categoryDomainDao.updatedAt = categoryDao.updatedAt
                if (categoryDao.jenisPendaftaranLayanan == 0) {
                    categoryDomainDao.jamOperasional = categoryDao.jamOperasional
                }
                categories.add(categoryDomainDao)
            }
        }
        return categories
    }
}
