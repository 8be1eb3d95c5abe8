/*
 * Wraps one of three lookups on an AbstractProgressFragment as a no-argument function, picked by
 * kind on each call: the destination argument bundle, the destination id, or an InstallViewModel
 * from the fragment's view model store.
 */
package app.navigation.progress

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment
import androidx.navigation.dynamicfeatures.fragment.ui.InstallViewModel

class InstallFragmentLambda(
    private val fragment: AbstractProgressFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // 0: destination arguments, 1: destination id, otherwise the install view model
        return when (kind) {
            // requireArguments throws if the fragment has no arguments; getBundle gives null and
            // getInt gives 0 when the key is absent.
            0 -> fragment.requireArguments().getBundle("dfn:destinationArgs")
            1 -> fragment.requireArguments().getInt("dfn:destinationId")
            else -> ViewModelProvider(
                fragment.viewModelStore,
                InstallViewModel.c,
                fragment.defaultViewModelCreationExtras
            ).get(InstallViewModel::class.java)
        }
    }
}
