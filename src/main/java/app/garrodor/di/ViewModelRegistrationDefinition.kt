package app.garrodor.di

import app.session.ApiClientHolder

/**
 * Koin module body that registers a factory of [ApiClientHolder] created by
 * [RequestStateFactoryDefinition] in the root scope.
 */
val ViewModelRegistrationDefinition: (ck.a_2) -> Unit = { module ->
    val scopeQualifier = fk.d_2.f
    val definition = zj.b_2(
        scopeQualifier,
        ApiClientHolder::class,
        null,
        RequestStateFactoryDefinition,
        zj.d_2.Factory,
        emptyList()
    )
    val factory = n0.k_2.b(definition, module, xe.c0_2.q(definition.b, null, scopeQualifier))
    Pair(module, factory)
}
