/*
 * Extends the fragment navigator so that navigating to a destination whose module still needs
 * installing starts an install instead of showing the fragment. The navigator creates
 * DynamicFragmentDestination instances for its graph entries. At navigation time it reads their
 * moduleName back and asks the InstallManager whether installation is needed. Each destination in
 * the list is handled on its own, so one call may both start installs and navigate.
 */
package app.navigation2

import android.content.Context
import androidx.fragment.app.x0_2
import androidx.navigation.a1_2
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.l1_2
import androidx.navigation.m1_2
import androidx.navigation.n_2
import destination.NavDestinationBase
import install.InstallExtras
import install.InstallManager


/** Dynamic fragment navigator */
@m1_2("fragment")
class DynamicFragmentNavigator(
        context: Context,
        fm: x0_2,
        containerId: Int,
        val installManager: InstallManager
) : FragmentNavigator(context, fm, containerId) {

    override fun a() = DynamicFragmentDestination(this)

    /**
     * Overridden [FragmentNavigator.d] that installs
     * dynamic features defined as [DynamicFragmentDestination] if they are not installed yet.
     */
    @Suppress("LocalVariableName")
    override fun d(
            destinations: List<n_2>,
            navOptions: a1_2?,
            navigatorExtras: l1_2?
    ) {
        // Each destination is passed to the base navigator as a single-element list, so the
        // navigation options apply to it separately.
        for (destination in destinations) {
            // Get dynamic feature name of destination
            val dfDestination = destination.p as? DynamicFragmentDestination
            val modulename = dfDestination?.moduleName
            // If the caller passed InstallExtras, only its wrapped destinationExtras reach the
            // base navigator; any other extras pass through unchanged.
            val extras = navigatorExtras as? InstallExtras

            // A null module name marks a plain fragment destination, which navigates at once
            // without asking the install manager.
            if (modulename != null && installManager.needsInstall(modulename)) {
                installManager.performInstall(destination, extras, modulename)
            } else {
                // Navigate
                super.d(
                        listOf(destination),
                        navOptions, if (extras != null) extras.destinationExtras else navigatorExtras
                )
            }
        }
    }

    override fun m_3(): NavDestinationBase = DynamicFragmentDestination(this)
}
