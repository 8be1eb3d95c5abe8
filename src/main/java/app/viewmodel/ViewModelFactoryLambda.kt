package app.viewmodel

import androidx.lifecycle.ViewModelStoreOwner
import f2.k_2
import sj.b_2

class ViewModelFactoryLambda(private val owner: k_2, private val index: Int) :
    Function0<b_2> {
    override fun invoke(): b_2 {
        val owner: k_2 = owner
        // Both index values build the same b_2; owner must also be a ViewModelStoreOwner.
        return when (index) {
            0 -> b_2((owner as ViewModelStoreOwner).viewModelStore, owner)
            else -> b_2((owner as ViewModelStoreOwner).viewModelStore, owner)
        }
    }
}
