/*
 * Zero-argument callback that, when invoked, calls submitRequest on the given
 * BogorCreateRequestServicesFragment.
 */
package app.garrodor.ui

import com.valdevel.feature_garrodor.ui.create.services.BogorCreateRequestServicesFragment

class FragmentRetryCallback(private val fragment: BogorCreateRequestServicesFragment, private val type: Int) :
    Function0<Unit> {
    override fun invoke() = fragment.submitRequest()
}
