/*
 * Converts a blog category response into domain categories by passing this response and a new,
 * empty result list to BlogCategoryListMapper, then returning that list.
 */
package com.valdevel.data_utils.networking.response

import androidx.annotation.Keep
import blog.BlogCategoryListMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_utils.data.BlogCategoryDao
import com.valdevel.domain_utils.data.BlogCategoryDomainDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class BlogCategoryResponse : BaseApiDao<List<BlogCategoryDao>>(), DomainMapper, KoinComponent {
    override fun mapToDomainModel(): List<BlogCategoryDomainDao> {
        // A fresh list is created on each call, so results from separate calls are never shared.
        val domainDao = ArrayList<BlogCategoryDomainDao>()
        data?.let {
            // Null data maps to an empty list.
            BlogCategoryListMapper(this, domainDao).map()
        }
        return domainDao
    }
}
