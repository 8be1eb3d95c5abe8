package com.valdevel.data_utils.networking.response

import androidx.annotation.Keep
import blog.BlogMapper
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_utils.data.BlogDao
import com.valdevel.domain_utils.data.BlogDomainDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class BlogResponse : BaseApiDao<BlogDao>(), DomainMapper, KoinComponent {
    override fun mapToDomainModel(): BlogDomainDao {
        // Copying into a local reads the property once; if it is null, the !! below throws
        // NullPointerException.
        val data = data
        return BlogMapper.toDomain(data!!)
    }
}
