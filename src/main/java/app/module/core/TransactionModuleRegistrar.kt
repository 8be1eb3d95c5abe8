package app.module.core

import app.api.ApiHolder
import app.api.ApiWrapper
import domain.LoketRepository as GarrodorRepository
import org.koin.core.module.Module

object TransactionModuleRegistrar : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Factory kind, so each request for ApiHolder builds a new ApiWrapper around the
        // GarrodorRepository resolved at that moment (the DSL call the decompiled definition was
        // inlined from).
        module.factory<ApiHolder> { params -> ApiWrapper(get<GarrodorRepository>()) }
    }
}
