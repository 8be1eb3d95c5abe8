package app.config.primary

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.api2.GovtFormApi
import app.garrodor.ticket.GarrodorRemoteRepository
import retrofit2.Retrofit as b1_2
import network.api.TicketApi

/**
 * Builds the instances registered by [ElementModule]: mode 0 creates the ticket API,
 * any other mode creates the repository.
 */
class ElementDefinitions(val mode: Int) : (Scope, ParametersHolder) -> Any {

    companion object {
        val singletonInstance = ElementDefinitions(0)
        val factoryInstance = ElementDefinitions(1)
    }

    /**
     * Mode 0 asks the resolved b1_2 for a TicketApi implementation. Any other mode builds the
     * repository, so TicketApi and GovtFormApi must both be resolvable first.
     */
    override fun invoke(resolver: Scope, params: ParametersHolder): Any {
        return when (mode) {
            0 -> (resolver.get<b1_2>(b1_2::class, null, null) as b1_2).create(TicketApi::class.java)
            else -> GarrodorRemoteRepository(
                resolver.get<TicketApi>(TicketApi::class, null, null) as TicketApi,
                resolver.get<GovtFormApi>(GovtFormApi::class, null, null) as GovtFormApi
            )
        }
    }
}
