package com.valdevel.data_utils.data

import androidx.annotation.Keep

/**
 * A blog article as sent by the server; tags is one string holding all tags.
 */
@Keep
data class BlogDao(
    var createdBy: Int = 0,
    var createdAt: Long = 0,
    var updatedBy: String? = null,
    var updatedAt: Long = 0,
    var id: Int = 0,
    var blogCategoryId: Int = 0,
    var title: String? = null,
    var thumbnailPath: String? = null,
    var content: String? = null,
    var tags: String? = null,
    var provinsiId: Int = 0,
    var kabupatenKotaId: Int = 0,
    var status: Int = 0,
)
