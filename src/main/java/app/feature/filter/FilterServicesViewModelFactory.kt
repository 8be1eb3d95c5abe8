package app.feature.filter

import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesViewModel
import org.koin.core.qualifier.Qualifier as a_2
import androidx.lifecycle.ViewModelStoreOwner as k_2
import app.viewmodel.ViewModelResolver

class FilterServicesViewModelFactory(
    private val owner: k_2,
    private val qualifier: a_2?,
    private val parameters: Function0<Any?>?,
    private val scopeProvider: Function0<Any?>?,
) : () -> FilterServicesViewModel {
    /**
     * Each invoke calls h0_2.S again with the stored arguments and FilterServicesViewModel's
     * class.
     */
    override fun invoke(): FilterServicesViewModel = ViewModelResolver.resolveViewModel(owner, qualifier, parameters, FilterServicesViewModel::class)
}
