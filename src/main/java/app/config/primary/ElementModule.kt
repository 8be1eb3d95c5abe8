package app.config.primary

import org.koin.core.module.Module
import domain.LoketRepository as GarrodorRepository
import network.api.TicketApi

/**
 * Declares the ticket API as a singleton (mode 0) or the repository as a factory (other modes).
 */
class ElementModule(val mode: Int) : (Module) -> Unit {

    companion object {
        @JvmField val singletonInstance = ElementModule(0)
        @JvmField val factoryInstance = ElementModule(1)
    }

    /**
     * Both branches use the same scope qualifier. Mode 0 registers TicketApi as a singleton; any
     * other mode registers GarrodorRepository as a factory built by the other definitions instance.
     */
    fun declare(m: Module) {
        // The DSL calls that the decompiled definitions were inlined from: both go under the root
        // scope, and the singleton is created at start when the module says so.
        when (mode) {
            0 -> m.single<TicketApi> { params -> ElementDefinitions.singletonInstance(this, params) as TicketApi }
            else -> m.factory<GarrodorRepository> { params -> ElementDefinitions.factoryInstance(this, params) as GarrodorRepository }
        }
    }

    override fun invoke(p1: Module) {
        declare(p1)
    }
}
