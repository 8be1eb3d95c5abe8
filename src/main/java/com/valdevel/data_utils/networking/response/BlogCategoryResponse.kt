package com.valdevel.data_utils.networking.response

import androidx.annotation.Keep
import blog.BlogCategoryListMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_utils.data.BlogCategoryDao
import com.valdevel.domain_utils.data.BlogCategoryDomainDao
import coroutine.CoroutineLauncher
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class BlogCategoryResponse : BaseApiDao<List<BlogCategoryDao>>(), DomainMapper, KoinComponent {
    override fun mapToDomainModel(): List<BlogCategoryDomainDao> {
        val domainDao: MutableList<BlogCategoryDomainDao> = ArrayList()
        data?.let {
            // The mapping runs on a launched IO job instead of here, so the returned list may
            // still be empty when this method returns. Null data launches nothing.
            CoroutineLauncher.launchIo(BlogCategoryListMapper(this, domainDao))
        }
        return domainDao
    }
}
