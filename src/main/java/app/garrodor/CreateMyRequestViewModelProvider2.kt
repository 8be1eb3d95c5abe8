/*
 * Defers creation of CreateMyRequestViewModel: each invoke asks ViewModelResolver for the instance
 * tied to storeOwner, passing the optional qualifier, parameters and extras producers unchanged,
 * so callers can use it as a lazy factory.
 */
package app.garrodor

import androidx.lifecycle.ViewModelStoreOwner
import app.qualifier.Qualifier
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel

internal class CreateMyRequestViewModelProvider2(
    private val storeOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
    private val extrasProducer: Function0<*>?,
) : Function0<CreateMyRequestViewModel> {
    override fun invoke(): CreateMyRequestViewModel = ViewModelResolver.resolveViewModel(
        storeOwner,
        qualifier,
        parameters,
        CreateMyRequestViewModel::class,
        extrasProducer,
    )
}
