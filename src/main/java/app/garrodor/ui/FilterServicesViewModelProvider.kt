package app.garrodor.ui

import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesViewModel

/**
 * Resolves the [FilterServicesViewModel] for [owner] when invoked.
 */
class FilterServicesViewModelProvider(
    private val owner: f2.k_2,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val extrasProducer: Function0<*>?,
    private val parameters: Function0<*>?,
) : Function0<Any> {
    /**
     * Nothing is resolved at construction; the lookup runs only when invoke is called, with the
     * stored arguments.
     */
    override fun invoke(): Any =
        xe.h0_2.S(owner, qualifier, extrasProducer, FilterServicesViewModel::class, parameters)
}
