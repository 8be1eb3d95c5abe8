package app.blog.repository

import com.valdevel.domain_utils.data.BlogDomainDao
import com.google.gson.reflect.TypeToken

// Generic Type Tokens
class BlogListType : TypeToken<List<BlogDomainDao>?>()
