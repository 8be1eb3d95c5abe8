/*
 * Works as a no-argument function that resolves a WelneVanViewModel through the app.support
 * resolver, which also takes an owner producer; its argument order puts the class reference before
 * the parameters, and the result is typed Any?.
 */
package app.format

import androidx.lifecycle.ViewModelStoreOwner
import app.qualifier.Qualifier
import app.support.ViewModelResolver
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel

/** Resolves the [WelneVanViewModel] for the captured owner. */
class WelneVanViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val ownerProducer: (() -> Any?)?,
    val parameters: (() -> Any?)?
) : () -> Any? {
    override fun invoke(): Any? {
        val reference = WelneVanViewModel::class
        return ViewModelResolver.resolveViewModel(owner, qualifier, ownerProducer, reference, parameters)
    }
}
