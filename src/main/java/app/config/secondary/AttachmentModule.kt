package app.config.secondary

import app.api2.GovtFormApi
import app.report.ReportApi

/**
 * Declares the form API as a singleton (mode 0) or [ReportApi] as a factory (other modes).
 */
class AttachmentModule(val mode: Int) : (ck.a_2) -> Unit {

    companion object {
        val singletonInstance = AttachmentModule(0)
        val factoryInstance = AttachmentModule(1)
    }

    /**
     * Both branches share one scope qualifier. Mode 0 registers GovtFormApi as a singleton; any
     * other mode registers ReportApi as a factory using the other definitions instance.
     */
    fun declare(m: ck.a_2) {
        when (mode) {
            0 -> {
                val scopeQualifier = fk.d_2.f
                val defn = zj.b_2(
                    scopeQualifier,
                    GovtFormApi::class,
                    null,
                    AttachmentDefinitions.singletonInstance,
                    zj.d_2.Singleton,
                    emptyList()
                )
                // The key pairs the declared type with the scope qualifier. Declaring GovtFormApi
                // twice in this scope produces the same key.
                val key = xe.c0_2.q(defn.b, null, scopeQualifier)
                val factory = ak.f_2(defn)
                ck.a_2.a(m, key, factory)
                // The factory goes into m.b only when m.a is true.
                if (m.a) m.b.add(factory)
                Pair(m, factory)
            }
            else -> {
                val scopeQualifier = fk.d_2.f
                val defn = zj.b_2(
                    scopeQualifier,
                    ReportApi::class,
                    null,
                    AttachmentDefinitions.factoryInstance,
                    zj.d_2.Factory,
                    emptyList()
                )
                val factory = n0.k_2.b(defn, m, xe.c0_2.q(defn.b, null, scopeQualifier))
                Pair(m, factory)
            }
        }
    }

    override fun invoke(p1: ck.a_2) {
        declare(p1)
    }
}
