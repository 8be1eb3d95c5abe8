package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Gives the view model of [clazz] held by a ViewModelStoreOwner, created by its Koin definition
 * the first time (the screens' view-model lazies call this).
 */
object ViewModelResolver {
    @JvmStatic
    @JvmOverloads
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> resolveViewModel(
        owner: ViewModelStoreOwner,
        qualifier: Qualifier?,
        parameters: (() -> Any?)?,
        clazz: KClass<T>,
        extras: (() -> Any?)? = null,
    ): T {
        val factory = object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
                GlobalContext.get().get(clazz, qualifier, parameters as (() -> ParametersHolder)?)
        }
        val provider = ViewModelProvider(owner, factory)
        return if (qualifier == null) provider.get(clazz.java) else provider.get(qualifier.value, clazz.java)
    }
}
