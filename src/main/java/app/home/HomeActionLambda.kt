/*
 * Routes a home-screen click value by the integer kind fixed at construction. Kinds 0 to 3 treat
 * the value as a menu item: kind 1 starts a dial, chat-link or mail intent from its url, and the
 * rest go to HomeFragment.onMenuClicked. Every other kind treats it as a category: kind 4 passes
 * it to CategoryActionHelper.selectCategory, and otherwise operating hours are observed and then
 * loaded for it.
 */
package app.home

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.resources.StringResources as AppResourceKeys
import ui.LoadingIndicator
import app.resources.StringResources as StringRes
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_common.data.MenuDomainDao
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import app.garrodor.ui.CategoryActionHelper
import id.fendador.feature_installer.ui.home.HomeFragment

class HomeActionLambda(
    private val fragment: HomeFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    // Kinds 0..3 handle menu items, the others handle categories.
    override fun invoke(value: Any?) {
        // The cast depends only on kind, so the caller must pass a non-null value of the matching
        // type or the cast throws.
        when (kind) {
            in 0..3 -> handleMenu(value as MenuDomainDao)
            else -> handleCategory(value as CategoryDomainDao)
        }
    }

    private fun handleMenu(dao: MenuDomainDao) {
        // Only kind 1 is handled here; kinds 0, 2 and 3 reach onMenuClicked.
        when (kind) {
            1 -> {
                // Opens the dialer, WhatsApp or a mail app depending on the contact type.
                val action = LoadingIndicator.orEmpty(dao.name)
                val url = dao.url
                // With a null url nothing happens at all.
                if (url != null) {
                    when (action) {
                        // The name is compared with localized strings, so an item is recognized
                        // only when its name equals the string for the current locale.
                        ValdevelApp.appContext!!.getString(AppResourceKeys.phone) -> {
                            // The url is URI-encoded after "tel:", so "+62 811" becomes
                            // "tel:%2B62%20811".
                            fragment.startActivity(
                                Intent(Intent.ACTION_DIAL)
                                    .setData(Uri.parse("tel:" + Uri.encode(url)))
                            )
                        }
                    }
                    when (action) {
                        ValdevelApp.appContext!!.getString(AppResourceKeys.whatsapp) -> {
                            fragment.startActivity(
                                Intent(Intent.ACTION_VIEW)
                                    .setData(Uri.parse("http://wa.me/" + url))
                            )
                        }
                    }
                    when (action) {
                        ValdevelApp.appContext!!.getString(AppResourceKeys.email) -> {
                            // The address goes in EXTRA_EMAIL as a one-element array and the
                            // intent is pinned to one package; resolveActivity checks that package
                            // can handle it, otherwise a short toast is shown.
                            Intent().apply {
                                this.action = Intent.ACTION_SEND
                                this.data = Uri.parse("mailto:")
                                this.type = "text/plain"
                                this.putExtra(Intent.EXTRA_EMAIL, arrayOf(url))
                                `package` = "com.google.android.gm"
                                if (resolveActivity(ValdevelApp.appContext!!.packageManager) != null) {
                                    fragment.startActivity(this)
                                } else {
                                    Toast.makeText(
                                        fragment.requireContext(),
                                        fragment.getString(StringRes.no_app_available),
                                        Toast.LENGTH_SHORT,
                                    ).show()
                                }
                            }
                        }
                    }
                }
            }

            else -> HomeFragment.onMenuClicked(fragment, dao)
        }
    }

    private fun handleCategory(dao: CategoryDomainDao) {
        when (kind) {
            4 -> {
                // The lazily held view model is cast and passed with HomeActionHandler(fragment,
                // 5), CategoryActionLambda.INSTANCE and NoOpLambda.INSTANCE as the remaining
                // arguments.
                val viewModel = fragment.createRequestViewModel.value as CreateMyRequestViewModel
                CategoryActionHelper.selectCategory(
                    fragment,
                    dao,
                    viewModel,
                    HomeActionHandler(fragment, 5),
                    CategoryActionLambda.INSTANCE,
                    NoOpLambda.INSTANCE,
                )
            }

            else -> {
                (fragment.operationalHourViewModel.value as OperationalHourViewModel).hoursLiveData
                    .observe(fragment, HomeStateHandler(fragment, 5)::invoke)
                // The observer is attached and categoryDao set before loadHours is called with the
                // category's id.
                fragment.categoryDao = dao
                (fragment.operationalHourViewModel.value as OperationalHourViewModel).loadHours(dao.id)
            }
        }
    }
}
