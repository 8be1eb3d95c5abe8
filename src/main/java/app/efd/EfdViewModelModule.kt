package app.efd

import com.valdevel.feature_efd.ui.EFDViewModel
import fk.d_2
import n0.k_2
import xe.c0_2

/**
 * Registers EFDViewModel with the shared efdViewModelFactory, using the d_2.f qualifier both in
 * the definition and in c0_2.q.
 */
val efdViewModelModule: ck.a_2.() -> Unit = {
    val scopeQualifier = d_2.f
    val definition = zj.b_2(
        scopeQualifier,
        EFDViewModel::class,
        null,
        EfdViewModelFactory.efdViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    val instanceFactory = k_2.b(definition, this, c0_2.q(definition.b, null, scopeQualifier))
    Pair(this, instanceFactory)
}
