/*
 * Wraps the ticket object given at construction in a Success result; the scope argument is unused
 * and nothing suspends.
 */
package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import kotlinx.coroutines.CoroutineScope
import result.ApiResult
import result.ApiResult.Success

internal class CreateTicketResultLambda(private val ticketDao: CreateTicketDomainDao) {
    suspend operator fun invoke(scope: CoroutineScope): ApiResult<CreateTicketDomainDao> = Success(ticketDao)

}
