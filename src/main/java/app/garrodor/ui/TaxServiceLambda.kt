/*
 * When selectCategory hands it to requireLogin, this runs only if a user token is stored. invoke
 * compares key, the category code, against ApiEndpoints constants from top to bottom and takes the
 * first match. A match either builds a route from a string resource template filled with category
 * fields and navigates with FragmentNavigator2.navigateLogged, or calls one of the two callbacks.
 * A key that matches no constant does nothing. One branch also reads the selected area as JSON
 * from PreferenceStore.
 */
package app.garrodor.ui

import android.net.Uri
import android.text.TextUtils
import app.constants2.ApiEndpoints
import app.config.PreferenceStore
import app.resources.StringResources as AppResourceKeys
import app.fragment.actions.FragmentNavigator2
import app.resources.StringResources as GarrodorStrings
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import ui.LoadingIndicator
import talberel.TaxUrls

// ---------------------------------------------------------------------------
// Routes a tax service category to its screen, chosen by the category's
// code key. Two of the keys hand over to the given callbacks instead.
// ---------------------------------------------------------------------------
class TaxServiceLambda(
    private val key: String,
    private val fragment: BaseAppFragment,
    private val onPaymentSelected: Function0<Unit>,
    private val dao: CategoryDomainDao,
    private val onFallback: Function0<Unit>
) : Function0<Unit> {

    override fun invoke() {
        when {
            // The when checks its branches in order, so if two constants held the same value, only
            // the earlier branch would ever run.
            key == ApiEndpoints.taxCodeRoot -> {
                if (fragment != null) {
                    val target = Uri.parse(
                        fragment.getString(AppResourceKeys.feature_tax_management_solmedor)
                    )
                    FragmentNavigator2.navigateLogged(fragment, target)
                }
            }
            // This key builds no route and leaves navigation to onPaymentSelected.
            key == ApiEndpoints.taxCodeRegistrationFive -> {
                onPaymentSelected.invoke()
            }
            key == ApiEndpoints.taxCodeRegistrationSix -> {
                // dao.id and true fill the report template's placeholders, in that order.
                val target = Uri.parse(
                    fragment.getString(
                        AppResourceKeys.feature_tax_services_mblb_report,
                        dao.id, true
                    )
                )
                FragmentNavigator2.navigateLogged(fragment, target)
            }
            // Either registration key defers to onFallback, and no route is built here.
            key == ApiEndpoints.taxCodeRegistration || key == ApiEndpoints.taxCodeRegistrationSub -> {
                onFallback.invoke()
            }
            key == ApiEndpoints.taxCodeBasicOne -> {
                if (fragment != null) {
                    // Underscores become spaces here, the reverse of the garrodor routes, e.g.
                    // "Pajak_Hotel" gives "Pajak Hotel".
                    val name = LoadingIndicator.orEmpty(dao.name).replace("_", " ", false)
                    val target = Uri.parse(
                        fragment.getString(
                            AppResourceKeys.feature_tax_payment_tax_payment_inquiry,
                            TaxUrls.CODE_TEN, dao.id, name, true
                        )
                    )
                    FragmentNavigator2.navigateLogged(fragment, target)
                }
            }
            key == ApiEndpoints.taxCodeBasicTwo -> {
                if (fragment != null) {
                    val name = LoadingIndicator.orEmpty(dao.name).replace("_", " ", false)
                    // Only the first template argument differs from the previous branch; dao.id,
                    // the cleaned name and true follow in the same order.
                    val target = Uri.parse(
                        fragment.getString(
                            AppResourceKeys.feature_tax_payment_tax_payment_inquiry,
                            TaxUrls.CODE_TWELVE, dao.id, name, true
                        )
                    )
                    FragmentNavigator2.navigateLogged(fragment, target)
                }
            }
            key == ApiEndpoints.taxCodeBasicThree -> {
                if (fragment != null) {
                    val name = LoadingIndicator.orEmpty(dao.name).replace("_", " ", false)
                    val target = Uri.parse(
                        fragment.getString(
                            AppResourceKeys.feature_tax_payment_tax_payment_inquiry,
                            TaxUrls.CODE_TWELVE, dao.id, name, true
                        )
                    )
                    FragmentNavigator2.navigateLogged(fragment, target)
                }
            }
            key == ApiEndpoints.taxCodeBasicFour -> {
                // the selected area is stored as JSON in the preferences
                var localGovt: LocalGovtDomainDao? = null
                // localGovt stays null if nothing is stored, if the string is empty, or if parsing
                // throws or returns null, and in each case this branch navigates nowhere.
                val savedArea = PreferenceStore.getString("SELECTED_AREA")
                // TextUtils.isEmpty is true for both null and "", so neither of them reaches the
                // parser.
                if (!TextUtils.isEmpty(savedArea)) {
                    try {
                        val parsed = ValdevelApp.jsonConverter.fromJson(
                            LocalGovtDomainDao::class.java,
                            savedArea
                        ) as LocalGovtDomainDao?
                        if (parsed != null) {
                            localGovt = parsed
                        }
                    } catch (e: Exception) {
                        // A malformed stored area is logged and then treated as no area, so the
                        // click does not crash.
                        e.printStackTrace()
                    }
                }
                if (localGovt != null && fragment != null) {
                    // The val copy gives a fixed non-null reference, since localGovt is a var.
                    val nonNullGovt = localGovt
                    // The area name has its spaces turned into underscores, e.g. "New Town" gives
                    // "New_Town", while the category name gets the opposite change below.
                    val govCode = LoadingIndicator.orEmpty(nonNullGovt.name).replace(" ", "_", false)
                    // Template arguments in order: area name, kabupatenKotaId, category name with
                    // spaces, the key itself, and true.
                    val target = Uri.parse(
                        fragment.getString(
                            AppResourceKeys.feature_tax_payment_tax_payment,
                            govCode,
                            nonNullGovt.kabupatenKotaId,
                            LoadingIndicator.orEmpty(dao.name).replace("_", " ", false),
                            key, true
                        )
                    )
                    FragmentNavigator2.navigateLogged(fragment, target)
                }
            }
            key == ApiEndpoints.taxCodeRetribution -> {
                if (fragment != null) {
                    val target = Uri.parse(
                        fragment.getString(
                            AppResourceKeys.feature_tax_services_pbb_service,
                            dao.id, true
                        )
                    )
                    FragmentNavigator2.navigateLogged(fragment, target)
                }
            }
            // Both keys open the same sppt screen, and its template takes no arguments.
            key == ApiEndpoints.taxCodeBasicFourteen || key == ApiEndpoints.taxCodeBasicFifteen -> {
                if (fragment != null) {
                    val target = Uri.parse(
                        fragment.getString(AppResourceKeys.feature_tax_services_pbb_sppt)
                    )
                    FragmentNavigator2.navigateLogged(fragment, target)
                }
            }
            key == ApiEndpoints.taxCodeSpecialC -> {
                if (fragment != null) {
                    // This template is read from the application rather than the fragment, and the
                    // !! throws if ValdevelApp.application is null.
                    val app = ValdevelApp.application!!
                    // This branch goes back to turning spaces into underscores, as the garrodor
                    // create routes do, e.g. "Permit Request" gives "Permit_Request".
                    val name = LoadingIndicator.orEmpty(dao.name).replace(" ", "_", false)
                    // The order is the same as the garrodor create route (name, dinasId, id,
                    // estimation), without the trailing true and -1.
                    val target = Uri.parse(
                        app.getString(
                            GarrodorStrings.feature_garrodor_create_brimenix,
                            name, dao.dinasId, dao.id, dao.estimation
                        )
                    )
                    FragmentNavigator2.navigateLogged(fragment, target)
                }
            }
        }
    }
}
