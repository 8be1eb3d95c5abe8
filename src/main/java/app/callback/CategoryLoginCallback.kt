package app.callback

import android.net.Uri
import app.fragment.actions.FragmentNavigator2
import app.resources.StringResources as GarrodorStrings
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_garrodor.ui.create.services.ChainServicesFragment
import ui.LoadingIndicator

/**
 * Runs after the login check of a chosen service. Kind 1 (chained service): opens the request form
 * of [dao] as a follow-up of the chain screen's ticket (its pass id in the link's last place,
 * where a plain request passes -1).
 */
class CategoryLoginCallback(
    private val fragment: BaseAppFragment,
    private val dao: CategoryDomainDao,
    private val chain: ChainServicesFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (fragment.view == null) return
        val categoryName = LoadingIndicator.orEmpty(dao.name).replace(" ", "_", false)
        val uri = fragment.getString(
            GarrodorStrings.feature_garrodor_create,
            categoryName, dao.dinasId, dao.id, dao.estimation, true, chain.passId
        )
        FragmentNavigator2.navigateLogged(fragment, Uri.parse(uri))
    }
}
