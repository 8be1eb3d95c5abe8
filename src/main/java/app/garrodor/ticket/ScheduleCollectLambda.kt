package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.TicketDomainDao

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

import java.util.ArrayList

class ScheduleCollectLambda(private val repository: GarrodorRemoteRepository, private val pageIndex: Int,
    private val successFlag: Ref.BooleanRef, private val pageSize: Int,
    private val items: ArrayList<TicketDomainDao>) {

  public suspend operator fun invoke(supervisor: CoroutineScope) {

    // Hands one page to PageFetchLambda. successFlag and items are passed as references, so it
    // writes into the caller's objects.
    repository.runScoped(PageFetchLambda(repository, pageIndex, successFlag, pageSize, items))
  }

}
