package app.config.primary

import app.api2.GovtFormApi
import app.garrodor.ticket.GarrodorRemoteRepository
import retrofit2.Retrofit as b1_2
import network.api.TicketApi

/**
 * Builds the instances registered by [ElementModule]: mode 0 creates the ticket API,
 * any other mode creates the repository.
 */
class ElementDefinitions(val mode: Int) : (gk.b_2, dk.b_2) -> Any {

    companion object {
        val singletonInstance = ElementDefinitions(0)
        val factoryInstance = ElementDefinitions(1)
    }

    /**
     * Mode 0 asks the resolved b1_2 for a TicketApi implementation. Any other mode builds the
     * repository, so TicketApi and GovtFormApi must both be resolvable first.
     */
    override fun invoke(resolver: gk.b_2, params: dk.b_2): Any {
        return when (mode) {
            0 -> (resolver.a(null, b1_2::class, null) as b1_2).create(TicketApi::class.java)
            else -> GarrodorRemoteRepository(
                ticketApi = resolver.a(null, TicketApi::class, null) as TicketApi,
                formApi = resolver.a(null, GovtFormApi::class, null) as GovtFormApi
            )
        }
    }
}
