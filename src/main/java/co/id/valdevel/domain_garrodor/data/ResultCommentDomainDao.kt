package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * A page of ticket comments with the total count the server reported.
 */
@Keep
data class ResultCommentDomainDao(
    var count: Int = 0,
    var comments: ArrayList<CommentDomainDao> = ArrayList(),
)
