/*
 * Gson type token for a nullable List<BlogCategoryDomainDao>, so the element type survives
 * erasure.
 */
package app.blog.repository

import com.valdevel.domain_utils.data.BlogCategoryDomainDao
import com.google.gson.reflect.TypeToken

class BlogCategoryListType : TypeToken<List<BlogCategoryDomainDao>?>()
