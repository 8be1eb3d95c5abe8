package com.valdevel.domain_utils.data

import androidx.annotation.Keep

/**
 * A blog category as shown in the blog screens.
 */
@Keep
data class BlogCategoryDomainDao(
    var createdBy: Int = 0,
    var createdAt: Long = 0,
    var updatedBy: String? = null,
    var updatedAt: Long = 0,
    var id: Int = 0,
    var parentId: Int? = null,
    var name: String? = null,
    var description: String? = null,
)
