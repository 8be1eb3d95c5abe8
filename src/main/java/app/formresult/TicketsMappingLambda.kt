package app.formresult

import co.id.valdevel.data_garrodor.networking.response.TicketsResponse
import co.id.valdevel.domain_garrodor.data.TicketDomainDao

class TicketsMappingLambda(
    val response: TicketsResponse,
    val tickets: ArrayList<TicketDomainDao>
) {
    fun run() {
        val ticketDaos = response.data
        // The !! throws if data is null. Results are appended without clearing tickets.
        for (ticketDao in ticketDaos!!) {
            val ticketItem = TicketMapper.toDomain(ticketDao)
            tickets.add(ticketItem)
        }
    }
}
