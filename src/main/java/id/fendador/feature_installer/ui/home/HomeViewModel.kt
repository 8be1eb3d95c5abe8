package id.fendador.feature_installer.ui.home

import app.resources.StringResources as AppResourceKeys
import id.fendador.bitung.R.drawable as DrawableIds
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_common.data.MenuDomainDao
import com.valdevel.domain_utils.data.BlogDomainDao

import app.resources.StringResources as StringRes
import kotlin.coroutines.CoroutineContext

import coroutines.defaultCoroutineContext
import app.config.PreferenceStore

import app.session.ApiClientHolder

import app.resources.StringResources as GarrodorStrings
import app.api.ApiHolder

import app.profile.CalviTroRepository

import payment.PaymentRepository

import app.area.AreaUtils

/**
 * Holds the home menu and contact lists that HomeFragment reads to show or hide its sections.
 */
class HomeViewModel(
    val userUseCase: ApiClientHolder,
    val useCase: ApiHolder,
    val taxUtilsUseCase: CalviTroRepository,
    commonUseCase: PaymentRepository
) : BaseViewModel() {

    val dashboardState = SingleEventLiveData<Any>()
    val errorState = SingleEventLiveData<Any>()
    val contactState = SingleEventLiveData<Any>()
    val loadingState = SingleEventLiveData<Any>()

    // Data lists
    val menuItems = mutableListOf<MenuDomainDao>()
    val pendingItems = mutableListOf<BlogDomainDao>()
    val contactItems = mutableListOf<MenuDomainDao>()
    val recentItems = mutableListOf<MenuDomainDao>()
    val serviceItems = mutableListOf<MenuDomainDao>()

    var categoryDao: CategoryDomainDao? = null

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /**
     * Builds menuItems in the order service, history, favorite, draft, with service and favorite
     * left out when categoryDao is set. Contacts reload either way, but with no selected area
     * menuItems is left unchanged.
     */
    fun loadSingle(){
        AreaUtils.getSelectedArea()?.let {
            val areaId = it.kabupatenKotaId

            menuItems.clear()

            // The service link uses the Bogor request route in the Bogor area (AreaUtils.isRegionXi()).
            if(categoryDao == null) menuItems.add(MenuDomainDao(ValdevelApp.context!!.getString(AppResourceKeys.service), DrawableIds.ic_home_service, ValdevelApp.context!!.getString(
                if (AreaUtils.isRegionXi()) StringRes.feature_garrodor_bogor_create_request_services
                else StringRes.feature_garrodor_create_request_services,
            ValdevelApp.context!!.getString(GarrodorStrings.service))))
            menuItems.add(MenuDomainDao(ValdevelApp.context!!.getString(AppResourceKeys.history), DrawableIds.ic_home_history, ValdevelApp.context!!.getString(AppResourceKeys.feature_garrodor_my_request)))
            if(categoryDao == null) menuItems.add(MenuDomainDao(ValdevelApp.context!!.getString(AppResourceKeys.favorite), DrawableIds.ic_home_favorite, ValdevelApp.context!!.getString(StringRes.feature_favorite)))
            menuItems.add(MenuDomainDao(ValdevelApp.context!!.getString(AppResourceKeys.draft), DrawableIds.ic_home_draft, ValdevelApp.context!!.getString(StringRes.feature_draft)))

            // Requires both the literal match and area 535; "prod" never equals "dev", so this
            // entry is not added.
            if ("prod" == "dev" && areaId == 535) {
                menuItems.add(
                    MenuDomainDao(
                        "Job Fair",
                        DrawableIds.ic_home_service, ValdevelApp.context!!.getString(StringRes.feature_jobfair)
                    )
                )
            }

            loadContactItems()
        } ?: run {
            loadContactItems()
        }
    }

    /**
     * Only contact values present in preferences get an entry, in the order phone, WhatsApp,
     * email.
     */
    fun loadContactItems() {
        contactItems.clear()
        val contactPhone = PreferenceStore.getOptionalString("CONTACT_US_PHONE")
        if (contactPhone != null) {
            contactItems.add(MenuDomainDao(ValdevelApp.context!!.getString(AppResourceKeys.phone), DrawableIds.ic_home_contact_phone, contactPhone))
        }
        val contactWa = PreferenceStore.getOptionalString("CONTACT_US_WA")
        if (contactWa != null) {
            contactItems.add(MenuDomainDao(ValdevelApp.context!!.getString(AppResourceKeys.whatsapp), DrawableIds.ic_home_contact_wa, contactWa))
        }
        val contactEmail = PreferenceStore.getOptionalString("CONTACT_US_EMAIL")
        if (contactEmail != null) {
            contactItems.add(MenuDomainDao(ValdevelApp.context!!.getString(AppResourceKeys.email), DrawableIds.ic_home_contact_email, contactEmail))
        }
        // Posted even when no contact entries were added.
        contactState.postValue(Success(true))
    }
}
