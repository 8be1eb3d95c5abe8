package com.valdevel.domain_utils.data

import androidx.annotation.Keep

/**
 * A blog article as shown in the blog screens, with its tags split into a list.
 */
@Keep
data class BlogDomainDao(
    var createdBy: Int = 0,
    var createdAt: Long = 0,
    var updatedBy: String? = null,
    var updatedAt: Long = 0,
    var id: Int = 0,
    var blogCategoryId: Int = 0,
    var title: String? = null,
    var thumbnailPath: String? = null,
    var content: String? = null,
    var tags: ArrayList<String> = ArrayList(),
    var provinsiId: Int = 0,
    var kabupatenKotaId: Int = 0,
    var status: Int = 0,
)
