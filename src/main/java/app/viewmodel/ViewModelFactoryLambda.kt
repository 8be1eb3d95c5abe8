package app.viewmodel

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelFactoryLambda(private val owner: SavedStateRegistryOwner, private val index: Int) :
    Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        val owner: SavedStateRegistryOwner = owner
        // Both index values build the same ViewModelOwner; owner must also be a ViewModelStoreOwner.
        return when (index) {
            0 -> ViewModelOwner(owner as ViewModelStoreOwner, owner)
            else -> ViewModelOwner(owner as ViewModelStoreOwner, owner)
        }
    }
}
