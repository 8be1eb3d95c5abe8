package app.garrodor.ticket

import app.config.PreferenceStore
import app.ticket.TicketApiConstants
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import kotlinx.coroutines.CoroutineScope
import result.ApiResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The queue days of category [categoryId]: its holidays are fetched (HOLIDAY_URL, yyyy-MM-dd
 * dates) and the next [days] days from today go into [items], a holiday with status TYPE_TICKET
 * (closed), any other day 0 (open). [answered] is set once the holidays came back.
 */
class PageFetchLambda(
    private val repository: GarrodorRemoteRepository, private val categoryId: Int,
    private val answered: Ref.BooleanRef, private val days: Int, private val items: ArrayList<QueueDaysDomainDao>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = repository.request {
            repository.localStore.fetchHolidays(TicketApiConstants.HOLIDAY_URL, MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")), categoryId)
        }
        if (result !is ApiResult.Success<*>) return
        val holidays = (result.value as? List<*>).orEmpty().map { "$it" }
        val locale = Locale("in", "ID")
        val day = Calendar.getInstance()
        repeat(days) {
            val fullDate = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.time)
            items.add(QueueDaysDomainDao(SimpleDateFormat("MMM", locale).format(day.time), SimpleDateFormat("dd", locale).format(day.time),
                SimpleDateFormat("EEEE", locale).format(day.time), fullDate, if (fullDate in holidays) TicketApiConstants.TYPE_TICKET else 0))
            day.add(Calendar.DATE, 1)
        }
        answered.element = true
    }
}
