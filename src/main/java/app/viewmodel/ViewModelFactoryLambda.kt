package app.viewmodel

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner as k_2
import org.koin.androidx.viewmodel.ViewModelOwner as b_2

class ViewModelFactoryLambda(private val owner: k_2, private val index: Int) :
    Function0<b_2> {
    override fun invoke(): b_2 {
        val owner: k_2 = owner
        // Both index values build the same b_2; owner must also be a ViewModelStoreOwner.
        return when (index) {
            0 -> b_2(owner as ViewModelStoreOwner, owner)
            else -> b_2(owner as ViewModelStoreOwner, owner)
        }
    }
}
