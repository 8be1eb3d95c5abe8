/*
 * Deferred supplier of a DetailMyRequestViewModel. Each invoke hands the stored owner, qualifier
 * and both producers to ViewModelResolver.resolveViewModel together with the view model class.
 */
package app.garrodor.ui

import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel

/**
 * Resolves the [DetailMyRequestViewModel] for [owner] when invoked.
 */
class DetailMyRequestViewModelProvider(
    private val owner: androidx.lifecycle.ViewModelStoreOwner,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val extrasProducer: Function0<*>?,
    private val parameters: Function0<*>?,
) : Function0<DetailMyRequestViewModel> {
    /**
     * The producers are stored as Function0<*> and are cast to nullable () -> Any? functions only
     * here, because that is the form the resolver takes.
     */
    override fun invoke(): DetailMyRequestViewModel =
        app.viewmodel.ViewModelResolver.resolveViewModel(owner, qualifier, extrasProducer as (() -> Any?)?, DetailMyRequestViewModel::class, parameters as (() -> Any?)?)
}
