/*
 * Supplies a NotificationViewModel as a no-argument function, passing each call to
 * ViewModelResolver with the stored ViewModelStoreOwner, Koin qualifier and optional parameter
 * factory.
 */
package app.notification

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_garrodor.ui.notif.NotificationViewModel
import app.viewmodel.ViewModelResolver
import org.koin.core.qualifier.Qualifier

class NotificationViewModelProvider(
    private val storeOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier,
    private val parameters: (() -> Any?)?
) : () -> NotificationViewModel {
    override operator fun invoke(): NotificationViewModel = ViewModelResolver.resolveViewModel(
        storeOwner,
        qualifier,
        parameters,
        NotificationViewModel::class
    )
}
