/*
 * Each call resolves a MyRequestViewModel through ViewModelResolver from the stored owner,
 * qualifier and parameter supplier. A null owner throws at the !! assertion.
 */
package app.myrequest

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestViewModel
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.functions.Function0
import app.viewmodel.ViewModelResolver

class MyRequestViewModelProvider(
    private val owner: ViewModelStoreOwner?,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) :
    Function0<Any?> {
    override fun invoke(): MyRequestViewModel? {
        return ViewModelResolver.resolveViewModel(owner!!, qualifier, parameters as (() -> Any?)?, MyRequestViewModel::class)
    }
}
