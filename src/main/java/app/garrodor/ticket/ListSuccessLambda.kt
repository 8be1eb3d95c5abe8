package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.TicketDomainDao

import kotlinx.coroutines.CoroutineScope

import java.util.ArrayList

import result.ApiResult.Success

class ListSuccessLambda(private val items: ArrayList<TicketDomainDao>) {

  /**
   * The items list is wrapped by reference, so later changes to it show in the result.
   */
  public suspend operator fun invoke(supervisor: CoroutineScope) = Success(items)

}
