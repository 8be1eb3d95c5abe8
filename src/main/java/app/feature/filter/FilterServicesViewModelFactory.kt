/*
 * Captures the owner, qualifier and parameter provider needed to obtain a FilterServicesViewModel
 * through ViewModelResolver. It exposes that lookup as a no-argument function.
 */
package app.feature.filter

import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesViewModel
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver

class FilterServicesViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<Any?>?,
    private val scopeProvider: Function0<Any?>?,
) : () -> FilterServicesViewModel {
    /**
     * Each invoke calls ViewModelResolver.resolveViewModel again with the stored arguments and FilterServicesViewModel's
     * class.
     */
    override fun invoke(): FilterServicesViewModel = ViewModelResolver.resolveViewModel(owner, qualifier, parameters, FilterServicesViewModel::class)
}
