package id.fendador.bitung.ui

import appresources.NavigationIds

import com.valdevel.component_base_feature.BaseAppActivity

class AppActivity : BaseAppActivity() {

    /**
     * The installer graph's start destination is the first screen this activity shows.
     */
    override fun getNavGraphId(): Int {
        return NavigationIds.navigation_installer
    }

}
