/*
 * Builds a WelneVanViewModel on demand by handing the stored owner, the optional Koin qualifier,
 * both producers and the class to ViewModelResolver.resolveViewModel.
 */
package app.welnevan

import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import app.viewmodel.ViewModelResolver
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier

/** Resolves the [WelneVanViewModel] when first needed. */
class WelneVanViewModelProvider(
    val storeOwner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val ownerProducer: () -> ViewModelStoreOwner,
    val extrasProducer: () -> Any?,
) : () -> WelneVanViewModel {

    /**
     * Each call repeats the resolver call, so whether an instance is reused is up to the resolver.
     */
    override fun invoke(): WelneVanViewModel = ViewModelResolver.resolveViewModel(
        storeOwner,
        qualifier,
        ownerProducer,
        WelneVanViewModel::class,
        extrasProducer
    )
}
