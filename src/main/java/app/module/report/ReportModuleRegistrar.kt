package app.module.report

import app.coroutine.CoroutineLauncher
import app.di2.KoinModuleScope
import app.di2.definition.BeanDefinition
import app.di2.definition.DefinitionKind
import app.di2.registry.CoreModule
import app.report.api.ReportApi
import ui.LoadingIndicator
import app.wrapper.DataSourceHolder
import app.wrapper.ForwardingWrapper

object ReportModuleRegistrar : (KoinModuleScope) -> Unit {
    override fun invoke(module: KoinModuleScope) {
        with(module) {
            val q = CoreModule.qualifier

            // Factory kind, so each DataSourceHolder request wraps the ReportApi resolved at that
            // moment in a new ForwardingWrapper.
            val definition = BeanDefinition<DataSourceHolder>(
                qualifier = q,
                type = DataSourceHolder::class,
                isNullable = null,
                factory = { params -> ForwardingWrapper(get(null, ReportApi::class, null)) },
                kind = DefinitionKind.Factory,
                secondaryTypes = emptyList(),
            )
            // The key is DataSourceHolder with no name under CoreModule.qualifier; ReportApi must
            // be bound elsewhere for the factory lambda to resolve.
            val instanceFactory = LoadingIndicator.createFactory(
                definition,
                module,
                CoroutineLauncher.keyOf(definition.type, null, q)
            )
            Pair(module, instanceFactory)
        }
    }
}
