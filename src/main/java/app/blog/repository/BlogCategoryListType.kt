package app.blog.repository

import com.valdevel.domain_utils.data.BlogCategoryDomainDao
import reflect.TypeToken

/**
 * Keeps the element type that erasure would drop from List.
 */
class BlogCategoryListType : TypeToken<List<BlogCategoryDomainDao>?>()
