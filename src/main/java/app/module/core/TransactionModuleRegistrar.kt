package app.module.core

import app.coroutine.CoroutineLauncher
import app.di2.KoinModuleScope
import app.di2.definition.BeanDefinition
import app.di2.definition.DefinitionKind
import app.di2.registry.CoreModule
import app.garrodor.GarrodorRepository
import app.network.ApiHolder
import app.network.ApiWrapper
import ui.LoadingIndicator

object TransactionModuleRegistrar : (KoinModuleScope) -> Unit {
    override fun invoke(module: KoinModuleScope) {
        with(module) {
            val q = CoreModule.qualifier

            // Factory kind, so each request for ApiHolder builds a new ApiWrapper around the
            // GarrodorRepository resolved at that moment.
            val definition = BeanDefinition<ApiHolder>(
                qualifier = q,
                type = ApiHolder::class,
                isNullable = null,
                factory = { params -> ApiWrapper(get(null, GarrodorRepository::class, null)) },
                kind = DefinitionKind.Factory,
                secondaryTypes = emptyList(),
            )
            // The key is ApiHolder with no name under CoreModule.qualifier; this registrar adds
            // nothing to eagerInstances itself.
            val instanceFactory = LoadingIndicator.createFactory(
                definition,
                module,
                CoroutineLauncher.keyOf(definition.type, null, q)
            )
            Pair(module, instanceFactory)
        }
    }
}
