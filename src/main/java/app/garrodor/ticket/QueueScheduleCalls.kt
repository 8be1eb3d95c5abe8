package app.garrodor.ticket

import app.ticket.TicketApiConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import network.api.TicketApi
import retrofit2.Response

/*
 * The queue-schedule calls of the service-request repository, and the names the request classes
 * of this folder read the Retrofit answer by, pointed at the real members.
 */

/** The sessions of category [ticketCategoryId] in area [kabupatenId] on [date] (ScheduleQueryLambda). */
suspend fun GarrodorRemoteRepository.fetchQueueSessions(kabupatenId: String, ticketCategoryId: String, date: String) =
    ScheduleQueryLambda(this, kabupatenId, ticketCategoryId, date)() as result.ApiResult<*>

/** Runs [block] in a scope that ends when all its work has (the queue-day fetch). */
suspend fun GarrodorRemoteRepository.runScoped(block: suspend CoroutineScope.() -> Unit) = coroutineScope(block)

/** GET antrian/current-date-schedules with the two filter[] values and the date. */
suspend fun TicketApi.getSchedules(url: String, headers: Map<String, String>, kabupaten: String, category: String, date: String) =
    fetchQueueSessions(url, headers, kabupaten, category, date)

val TicketApiConstants.Companion.scheduleUrl: String get() = SCHEDULE_URL
fun text.StringUtils.containsText(text: CharSequence?, other: CharSequence, ignoreCase: Boolean) = contains(text, other, ignoreCase)

val Response<*>.rawResponse: okhttp3.Response get() = raw()
@Suppress("UNCHECKED_CAST")
val <T> Response<T>.body: T get() = body() as T
val Response<*>.errorBody: okhttp3.ResponseBody? get() = errorBody()
fun okhttp3.Response.isSuccessful(): Boolean = isSuccessful
