package app.garrodor.ui

import android.content.Intent
import android.net.Uri
import app.fragment.actions.FragmentActionLambda
import app.fragment.actions.FragmentNavigator2
import id.fendador.bitung.R.drawable as CommonDrawableRes
import app.resources.StringResources as GarrodorStrings
import app.ticket.TicketApiConstants
import app.config.PreferenceStore
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.WebviewCommonDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import ui.LoadingIndicator

object CategoryActionHelper {

    /**
     * Runs [onLoggedIn] when a user token is stored.
     * Otherwise shows a restricted-action sheet that offers to log in.
     */
    fun requireLogin(fragment: BaseAppFragment, onLoggedIn: Function0<Unit>) {
        // Only a null token counts as logged out. Any stored string, even an empty one, passes the
        // check.
        val token = PreferenceStore.getString("USER_TOKEN")
        if (token == null) {
            val errorImage = CommonDrawableRes.img_action_restricted
            val title = ValdevelApp.application!!.getString(GarrodorStrings.sorry)
            val msg = ValdevelApp.application!!.getString(GarrodorStrings.error_message_not_yet_login)
            val retryLabel = ValdevelApp.application!!.getString(GarrodorStrings.login)
            // The login button runs FragmentActionLambda(fragment, 5). onLoggedIn is not kept, so
            // after login the user starts the action again.
            fragment.showSheet(
                errorImage, title, msg, retryLabel,
                FragmentActionLambda(fragment, 5)
            )
        } else {
            onLoggedIn.invoke()
        }
    }

    /**
     * Opens the appropriate service screen based on the service type (tipeLayanan).
     *
     * Type mapping:
     * - 5: trigger [onSuccess]
     * - 1 or lower, and 8: create request (after the login check)
     * - 2: Open phone dialer
     * - 3: Open the job fair screen for a bursa kerja link, else open webview detail
     * - 4: Open external browser
     * - 6: map information (after the login check)
     * - 7: list information (after the login check)
     * - any other type: nothing
     */
    fun openService(fragment: BaseAppFragment, dao: CategoryDomainDao, onSuccess: Function0<Unit>) {
        // Order matters. 5 is checked before the range test, and 8, 1, 0 and negative types all
        // fall through to create request.
        when {
            dao.tipeLayanan == 5 -> {
                onSuccess.invoke()
            }
            // Types 2, 3, 4, 6 and 7 act here. Any other type above 1 except 5 and 8 does nothing.
            dao.tipeLayanan > 1 && dao.tipeLayanan != 8 -> {
                if (dao.tipeLayanan == 2) {
                    // Uri.encode escapes characters such as spaces or '#' in the number. DIAL only
                    // prefills the dialer.
                    val phoneUri = Uri.parse("tel:" + Uri.encode(dao.value))
                    fragment.startActivity(Intent("android.intent.action.DIAL", phoneUri))
                } else if (dao.tipeLayanan == 3) {
                    // A value containing "citizen/bursa-kerja" anywhere opens the in-app job fair
                    // screen instead of the webview.
                    if (LoadingIndicator.orEmpty(dao.value).contains("citizen/bursa-kerja", false)) {
                        if (fragment.view != null) {
                            val target =
                                Uri.parse(fragment.getString(GarrodorStrings.feature_jobfair))
                            FragmentNavigator2.navigateLogged(fragment,
                                target
                            )
                        }
                    } else {
                        // the webview screen reads its target from the preferences
                        val webviewDao = WebviewCommonDomainDao(
                            dao.id, null, dao.value, dao.ikon, null, 1
                        )
                        // The webview screen reads this key. It must be written before navigating.
                        PreferenceStore.remove("WEBVIEW_SELECT_WEBHUB")
                        PreferenceStore.putString(
                            "WEBVIEW_SELECT_WEBHUB", ValdevelApp.jsonConverter.toJson(webviewDao)
                        )
                        val target =
                            Uri.parse(
                                ValdevelApp.application!!.getString(GarrodorStrings.feature_webview_detail)
                            )
                        FragmentNavigator2.navigateLogged(fragment,
                            target
                        )
                    }
                } else if (dao.tipeLayanan == 4) {
                    // The value is handed to whichever app handles VIEW for its scheme.
                    val intent = Intent("android.intent.action.VIEW").apply {
                        data = Uri.parse(dao.value)
                    }
                    fragment.startActivity(intent)
                } else if (dao.tipeLayanan == 7) {
                    // Type 7 maps to actionType 1, the list route.
                    val action = CategoryActionLambda(fragment, dao, 1)
                    requireLogin(
                        fragment,
                        action
                    )
                } else if (dao.tipeLayanan == 6) {
                    // Type 6 maps to actionType 2, which CategoryActionLambda handles in its map
                    // branch.
                    val action = CategoryActionLambda(fragment, dao, 2)
                    requireLogin(
                        fragment,
                        action
                    )
                }
            }
            else -> {
                val action = CategoryActionLambda(fragment, dao, 0)
                requireLogin(
                    fragment,
                    action
                )
            }
        }
    }

    /**
     * Stores [dao] as the selected category and handles its action.
     *
     * For a category of the tax service type the routing of [TaxServiceLambda]
     * runs after the login check. Otherwise [handleLegacyCategoryAction] is invoked.
     */
    fun selectCategory(
        fragment: BaseAppFragment,
        dao: CategoryDomainDao,
        createRequestViewModel: CreateMyRequestViewModel,
        onPaymentNavigate: Function0<Unit>,
        handleLegacyCategoryAction: Function2<BaseAppFragment, CategoryDomainDao, Unit>,
        onFallback: Function0<Unit>
    ) {
        // The category is stored before any routing, so it stays set even if the login check stops
        // the action.
        createRequestViewModel.selectedCategoryLive.value = dao

        // Only categories whose type equals TicketApiConstants.PAGE_SIZE_LARGE go through the tax
        // routing.
        if (dao.type == TicketApiConstants.PAGE_SIZE_LARGE) {
            // The key is derived from dao.code and compared with the ApiEndpoints tax codes.
            val key = LoadingIndicator.orEmpty(dao.code)
            val mode = TaxServiceLambda(key, fragment, onFallback, dao, onPaymentNavigate)
            requireLogin(
                fragment,
                mode
            )
        } else {
            handleLegacyCategoryAction.invoke(fragment, dao)
        }
    }
}
