/*
 * Lazily supplies an ExternalDataViewModel. Each call passes the stored owner, the optional
 * qualifier and the two optional lambdas to ViewModelResolver.resolveViewModel, together with the
 * ExternalDataViewModel class, and returns whatever it resolves.
 */
package app.privara

import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import app.viewmodel.ViewModelResolver

/**
 * Resolves the [ExternalDataViewModel] for the given owner.
 */
class ExternalDataViewModelProvider(val scope: androidx.lifecycle.ViewModelStoreOwner,
                                    val key: org.koin.core.qualifier.Qualifier? = null,
                                    val label: (() -> Any?)? = null,
                                    val extras: (() -> Any?)? = null) : () -> Any? {

    override fun invoke(): Any? = ViewModelResolver.resolveViewModel(
            scope,
            key,
            label,
            ExternalDataViewModel::class,
            extras)
}
