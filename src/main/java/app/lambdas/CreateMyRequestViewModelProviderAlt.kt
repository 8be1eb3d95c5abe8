/*
 * Resolves a CreateMyRequestViewModel through ViewModelResolver with the same arguments and order
 * as CreateMyRequestViewModelProvider, forwarding the stored owner, qualifier and both producer
 * lambdas whenever it is invoked.
 */
package app.lambdas

import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel

class CreateMyRequestViewModelProviderAlt(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier,
    private val producer: () -> Any?,
    private val extraProducer: () -> Any?
) : () -> Any? {
    override fun invoke(): Any?

        = ViewModelResolver.resolve(owner,qualifier,producer,CreateMyRequestViewModel::class,extraProducer)
}
