package app.config.secondary

import org.koin.core.module.Module
import app.api2.GovtFormApi
import app.report.ReportApi

/**
 * Declares the form API as a singleton (mode 0) or [ReportApi] as a factory (other modes).
 */
class AttachmentModule(val mode: Int) : (Module) -> Unit {

    companion object {
        @JvmField val singletonInstance = AttachmentModule(0)
        @JvmField val factoryInstance = AttachmentModule(1)
    }

    /**
     * Both branches share one scope qualifier. Mode 0 registers GovtFormApi as a singleton; any
     * other mode registers ReportApi as a factory using the other definitions instance.
     */
    fun declare(m: Module) {
        // The DSL calls that the decompiled definitions were inlined from: both go under the root
        // scope, and the singleton is created at start when the module says so.
        when (mode) {
            0 -> m.single<GovtFormApi> { params -> AttachmentDefinitions.singletonInstance(this, params) as GovtFormApi }
            else -> m.factory<ReportApi> { params -> AttachmentDefinitions.factoryInstance(this, params) as ReportApi }
        }
    }

    override fun invoke(p1: Module) {
        declare(p1)
    }
}
