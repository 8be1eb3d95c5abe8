package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** The view-model lazies' resolver (app.viewmodel.ViewModelResolver) in the argument orders they call it with. */
object CoroutineLauncher {
    fun <T : ViewModel> resolveViewModel(owner: ViewModelStoreOwner, qualifier: Qualifier?, clazz: KClass<T>, parameters: (() -> Any?)?): T =
        app.viewmodel.ViewModelResolver.resolveViewModel(owner, qualifier, parameters, clazz)

    /** Runs [block] to its end on the calling thread (SolmeDorReportSubmit's attachment list). */
    fun <T> runBlocking(block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(block = block)
}

object ViewModelResolver {
    /** [ownerProducer] is not needed: [owner] holds the view model. */
    fun <T : ViewModel> resolveViewModel(owner: ViewModelStoreOwner, qualifier: Qualifier?, ownerProducer: (() -> Any?)?, clazz: KClass<T>, parameters: (() -> Any?)?): T =
        app.viewmodel.ViewModelResolver.resolveViewModel(owner, qualifier, parameters, clazz)
}
