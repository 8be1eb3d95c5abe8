package app.config.primary

import app.garrodor.repository.GarrodorRepository
import network.api.TicketApi

/**
 * Declares the ticket API as a singleton (mode 0) or the repository as a factory (other modes).
 */
class ElementModule(val mode: Int) : (ck.a_2) -> Unit {

    companion object {
        val singletonInstance = ElementModule(0)
        val factoryInstance = ElementModule(1)
    }

    /**
     * Both branches use the same scope qualifier. Mode 0 registers TicketApi as a singleton; any
     * other mode registers GarrodorRepository as a factory built by the other definitions instance.
     */
    fun declare(m: ck.a_2) {
        when (mode) {
            0 -> {
                val scopeQualifier = fk.d_2.f
                val defn = zj.b_2(
                    scopeQualifier,
                    TicketApi::class,
                    null,
                    ElementDefinitions.singletonInstance,
                    zj.d_2.Singleton,
                    emptyList()
                )
                // The key is built from the declared type and the scope qualifier. A second
                // TicketApi declaration in this scope yields the same key.
                val key = xe.c0_2.q(defn.b, null, scopeQualifier)
                val factory = ak.f_2(defn)
                ck.a_2.a(m, key, factory)
                // The factory is also added to m.b, but only when m.a is true.
                if (m.a) m.b.add(factory)
                Pair(m, factory)
            }
            else -> {
                val scopeQualifier = fk.d_2.f
                val defn = zj.b_2(
                    scopeQualifier,
                    GarrodorRepository::class,
                    null,
                    ElementDefinitions.factoryInstance,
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
