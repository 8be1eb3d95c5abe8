/*
 * Converts a server list of categories into domain category objects, one for each entry and in the
 * same order. For each entry, "/" in the name becomes " atau ". The name is stored with runs of
 * whitespace collapsed to one space, and one or two uppercase initials are derived from it. Most
 * other fields are copied across, but opening hours are copied only for one registration type, and
 * the value is taken from the first content config entry. A null data list gives an empty result.
 */
package co.id.valdevel.data_garrodor.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import co.id.valdevel.data_garrodor.data.CategoryDao
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper
import java.util.Locale
import org.koin.core.component.KoinComponent

@Keep
class CategoriesResponse : BaseApiDao<List<CategoryDao>>(), DomainMapper, KoinComponent {
    /**
     * Builds a new list on every call and does not change data, so repeated calls give equal
     * results.
     */
    override fun mapToDomainModel(): List<CategoryDomainDao> {
        val categoryDomainDaoList = mutableListOf<CategoryDomainDao>()
        if (data != null) {
            for (categoryDao in data!!) {
                val categoryDomainDao = CategoryDomainDao()
                var initial: String
                // An empty or null name becomes "", which later leaves the initial empty. For
                // example, "KTP/KK" becomes "KTP atau KK".
                val name =
                    if (TextUtils.isEmpty(categoryDao.name)) "" else categoryDao.name!!.replace(
                        "/",
                        " atau "
                    )
                categoryDomainDao.id = categoryDao.id
                categoryDomainDao.dinasId = categoryDao.opdId
                // The stored name has whitespace runs collapsed to one space, and the initials
                // below are taken from the trimmed name split on whitespace runs.
                categoryDomainDao.name = name.replace("\\s+".toRegex(), " ")
                initial = ""
                // Initials: first letters of the first two words, or of the single word
                try {
                    val trimmedName = name.trim()
                    if (!TextUtils.isEmpty(trimmedName)) {
                        // Checks for a plain space only. A trimmed name whose words are separated
                        // only by tabs or other whitespace falls to the single-word branch and
                        // gets one initial.
                        if (trimmedName.contains(" ")) {
                            // Because the name is trimmed and contains a space, the split has at
                            // least two non-empty words. Only the first two are used: "Dinas  atau
                            // Pajak" gives "DA".
                            val split = trimmedName.split("\\s+".toRegex())
                            if (split.size > 1) {
                                for (i in 0 until 2) {
                                    initial += split[i].first().uppercase(Locale.getDefault())
                                }
                            }
                        } else {
                            // With a single word, the initial is its first letter, uppercased in
                            // the default locale: "pajak" gives "P".
                            initial = trimmedName.first().uppercase(Locale.getDefault())
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                categoryDomainDao.initial = initial
                categoryDomainDao.opdName = categoryDao.opdName
                categoryDomainDao.opdType = categoryDao.opdType
                categoryDomainDao.additionalConfig = categoryDao.additionalConfig
                categoryDomainDao.description = categoryDao.description
                categoryDomainDao.estimation = categoryDao.estimation
                categoryDomainDao.code = categoryDao.code
                categoryDomainDao.type = categoryDao.type
                categoryDomainDao.status = categoryDao.status
                categoryDomainDao.createdBy = categoryDao.createdBy
                categoryDomainDao.createdAt = categoryDao.createdAt
                categoryDomainDao.updatedBy = categoryDao.updatedBy
                categoryDomainDao.updatedAt = categoryDao.updatedAt
                // Opening hours are copied only when the registration type is 0. For other types
                // the domain object keeps its own default.
                if (categoryDao.jenisPendaftaranLayanan == 0) {
                    categoryDomainDao.jamOperasional = categoryDao.jamOperasional
                }
                categoryDomainDao.jenisPendaftaranLayanan = categoryDao.jenisPendaftaranLayanan
                categoryDomainDao.ikon = categoryDao.ikon
                categoryDomainDao.tipeLayanan = categoryDao.tipeLayanan
                // Only the first content config entry supplies the value. An empty config list
                // leaves the value at its default.
                if (categoryDao.ticketCategoryContentConfig.size > 0) {
                    categoryDomainDao.value =
                        categoryDao.ticketCategoryContentConfig[0].value
                }
                categoryDomainDaoList.add(categoryDomainDao)
            }
        }
        return categoryDomainDaoList
    }
}
