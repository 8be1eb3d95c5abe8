/*
 * Turns a page of ticket comments into a result that holds the comments and the server's total
 * count. The current user, and that user's officer record when there is one, are read from session
 * state. Both are passed with this response to CommentsLoader, which fills the comment list while
 * runBlocking holds the calling thread. The two helper methods give CommentsLoader, or any other
 * caller, a one-hour age test and a first-character extraction.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import co.id.valdevel.data_garrodor.data.CommentDao
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import co.id.valdevel.domain_garrodor.data.ResultCommentDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.domain_user.data.OfficerDomainDao
import f5.DomainMapper
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import mapping.CommentsLoader
import org.koin.core.component.KoinComponent
import session.ErrorMessages

@Keep
class CommentsResponse : BaseApiDao<List<CommentDao>>(),
    DomainMapper,
    KoinComponent {

    /** The total number of comments of the ticket, as the server counts them. */
    var count: Int = 0

    override fun mapToDomainModel(): ResultCommentDomainDao {
        val resultCommentDomainDao = ResultCommentDomainDao()
        val user = ErrorMessages.currentUser()
        // When there is no current user, officer is null as well.
        val officer: OfficerDomainDao? = ErrorMessages.currentUser()?.officerDomainDao
        val mutableList = mutableListOf<CommentDomainDao>()
        // Blocks until mutableList is filled
        runBlocking(block = CommentsLoader(this@CommentsResponse, user, officer, mutableList))
        resultCommentDomainDao.count = count
        resultCommentDomainDao.comments.addAll(mutableList)
        return resultCommentDomainDao
    }

    /**
     * Returns true when timeInMillis plus 60 minutes is later than now. For example, a comment
     * made at 10:30 checked at 11:00 gives 11:30 > 11:00, so the result is true. Timestamps in the
     * future are also true.
     */
    fun createBeforeOneHour(timeInMillis: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        calendar.add(Calendar.MINUTE, 60)
        val liveUntil = calendar.timeInMillis
        return liveUntil > System.currentTimeMillis()
    }

    /**
     * Returns the first character of name, not a whole word: "Andi Wijaya" gives "A", and an empty
     * string gives "".
     */
    fun firstWord(name: String): String {
        return if (name.isNotEmpty()) name.substring(0, 1) else ""
    }
}
