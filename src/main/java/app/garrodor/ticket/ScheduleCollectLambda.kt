/*
 * Suspend function object that, when invoked, has the repository run a PageFetchLambda built from
 * its own fields. The success flag and the item list are passed as the same references, so the
 * caller holding them sees whatever that fetch does to them.
 */
package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

import java.util.ArrayList

class ScheduleCollectLambda(private val repository: GarrodorRemoteRepository, private val pageIndex: Int,
    private val successFlag: Ref.BooleanRef, private val pageSize: Int,
    private val items: ArrayList<QueueDaysDomainDao>) : suspend (CoroutineScope) -> Unit {

  /**
   * Here categoryId fills the pageIndex slot, and the continuation argument is ignored.
   */
  constructor(repository: GarrodorRemoteRepository, categoryId: Int, successFlag: Ref.BooleanRef, pageSize: Int,
      items: ArrayList<QueueDaysDomainDao>, continuation: kotlin.coroutines.Continuation<*>?) : this(repository, categoryId, successFlag, pageSize, items)

  override suspend fun invoke(supervisor: CoroutineScope) {

    repository.runScoped(PageFetchLambda(repository, pageIndex, successFlag, pageSize, items))
  }

}
