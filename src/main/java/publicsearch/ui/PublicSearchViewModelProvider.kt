package publicsearch.ui

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_garrodor.ui.publicAccess.PublicSearchTicketViewModel
import di.Qualifier
import viewmodel.CoroutineLauncher

class PublicSearchViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: Function0<*>?
) : () -> Any? {

    /**
     * Each call delegates to getViewModel for PublicSearchTicketViewModel. A null qualifier or
     * null parameters pass through as given.
     */
    override fun invoke(): Any? {
        return CoroutineLauncher.getViewModel(owner, qualifier, PublicSearchTicketViewModel::class, parameters)
    }
}
