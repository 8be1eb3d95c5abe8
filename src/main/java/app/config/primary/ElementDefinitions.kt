package app.config.primary

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.api2.GovtFormApi
import app.garrodor.ticket.GarrodorRemoteRepository
import retrofit2.Retrofit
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
     * Mode 0 asks the resolved Retrofit for a TicketApi implementation. Any other mode builds the
     * repository, so TicketApi and GovtFormApi must both be resolvable first.
     */
    override fun invoke(resolver: Scope, params: ParametersHolder): Any {
        return when (mode) {
            0 -> (resolver.get<Retrofit>(Retrofit::class, null, null) as Retrofit).create(TicketApi::class.java)
            else -> GarrodorRemoteRepository(
                resolver.get<TicketApi>(TicketApi::class, null, null) as TicketApi,
                resolver.get<GovtFormApi>(GovtFormApi::class, null, null) as GovtFormApi
            )
        }
    }
}
