package app.privara

import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import xe.h0_2

/**
 * Resolves the [ExternalDataViewModel] for the given owner.
 */
class ExternalDataViewModelProvider(val scope: f2.k_2,
                                    val key: org.koin.core.qualifier.Qualifier?,
                                    val label: () -> Any?,
                                    val extras: () -> Any?) : () -> Any? {

    /**
     * Resolves again on every invoke. label and extras are forwarded as lambdas and are not called
     * here.
     */
    override fun invoke(): Any? = h0_2.S(
            scope,
            key,
            label,
            ExternalDataViewModel::class,
            extras)
}
