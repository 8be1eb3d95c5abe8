/*
 * Zero-argument callback that, when invoked, makes the given ChainServicesFragment reload its
 * detail.
 */
package app.garrodor.ui

import com.valdevel.feature_garrodor.ui.create.services.ChainServicesFragment

class ChainServicesRefreshCallback(private val fragment: ChainServicesFragment, private val type: Int) :
    Function0<Unit> {
    override fun invoke() = fragment.loadDetail()
}
