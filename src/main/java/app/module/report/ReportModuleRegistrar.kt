package app.module.report

import app.report.ReportApi
import app.wrapper.DataSourceHolder
import app.wrapper.ForwardingWrapper
import org.koin.core.module.Module as KoinModuleScope

object ReportModuleRegistrar : (KoinModuleScope) -> Unit {
    override fun invoke(module: KoinModuleScope) {
        with(module) {
            // Factory kind, so each DataSourceHolder request wraps the ReportApi resolved at that
            // moment in a new ForwardingWrapper.
            factory<DataSourceHolder> { params -> ForwardingWrapper(get<ReportApi>()) }
        }
    }
}
