/*
 * Binds DataSourceHolder as a factory, so each lookup wraps the current ReportApi in a new
 * ForwardingWrapper.
 */
package app.module.report

import app.report.ReportApi
import app.wrapper.DataSourceHolder
import app.wrapper.ForwardingWrapper
import org.koin.core.module.Module

object ReportModuleRegistrar : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            factory<DataSourceHolder> { params -> ForwardingWrapper(get<ReportApi>()) }
        }
    }
}
