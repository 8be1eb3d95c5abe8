/*
 * Suspend function object that ignores its scope and returns the captured queue-days list wrapped
 * in Success. The extra constructor discards its continuation.
 */
package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao

import kotlinx.coroutines.CoroutineScope

import java.util.ArrayList

import result.ApiResult.Success

class ListSuccessLambda(private val items: ArrayList<QueueDaysDomainDao>) : suspend (CoroutineScope) -> result.ApiResult<*> {

  constructor(items: ArrayList<QueueDaysDomainDao>, continuation: kotlin.coroutines.Continuation<*>?) : this(items)

  override suspend fun invoke(supervisor: CoroutineScope) = Success(items)

}
