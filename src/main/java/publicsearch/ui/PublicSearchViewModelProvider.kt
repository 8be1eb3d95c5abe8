/*
 * Deferred factory that, when invoked, resolves PublicSearchTicketViewModel through
 * ViewModelResolver for the given owner, optional Koin qualifier and optional parameters, and
 * returns it untyped.
 */
package publicsearch.ui

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_garrodor.ui.publicAccess.PublicSearchTicketViewModel
import app.viewmodel.ViewModelResolver
import org.koin.core.qualifier.Qualifier

class PublicSearchViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: Function0<*>?
) : () -> Any? {

    override fun invoke(): Any? {
        return ViewModelResolver.resolveViewModel(owner, qualifier, parameters, PublicSearchTicketViewModel::class)
    }
}
