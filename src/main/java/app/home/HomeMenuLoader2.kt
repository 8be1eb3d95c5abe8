/*
 * Builds the home-screen service menu for the area saved in preferences and fills
 * viewModel.serviceItems with it. The saved area JSON supplies the area id, which is used to fetch
 * categories; when that fetch succeeds and no single category is selected, entries are added in
 * three groups: tax services, tax object management and registration, then bill inquiries. Each
 * entry needs both a category and an application module of the area carrying the same code. The
 * OPD of the last group that passed is saved under "OPD_WITH_TAX", or the key is removed. Each
 * outcome handled here ends with viewModel.loadSingle().
 */
package app.home

import android.content.Context
import android.text.TextUtils
import app.area.AreaUtils
import app.config.PreferenceStore
import app.constants2.ApiEndpoints
import app.resources.StringResources as AppResourceKeys
import id.fendador.bitung.R.drawable as DrawableIds
import app.resources.StringResources as GarrodorStrings
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import category.CategoryFetcher
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.ApplicationModuleDomainDao
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_common.data.MenuDomainDao
import id.fendador.feature_installer.ui.home.HomeViewModel
import ui.LoadingIndicator
import talberel.TaxUrls
import text.StringUtils

class HomeMenuLoader2(private val viewModel: HomeViewModel) {

    suspend fun load() {
        // A missing or empty saved area skips the fetch and leaves serviceItems untouched before
        // loadSingle runs.
        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        val selectedAreaDomainDao =
            if (TextUtils.isEmpty(selectedArea)) null
            else try {
                // A malformed saved value is logged and treated like no area, so it takes the same
                // early loadSingle path.
                ValdevelApp.jsonMapper.fromJson(LocalGovtDomainDao::class.java, selectedArea)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        if (selectedAreaDomainDao == null) {
            viewModel.loadSingle()
            return
        }

        val tax_services_id = selectedAreaDomainDao.kabupatenKotaId
        // One OPD record is shared by all menu blocks below. Each block that passes overwrites the
        // id and name, so the value stored at the end comes from the last passing block, in the
        // order PBB services, PBB bills, management, PBB bill, non-PBB, BPHTB.
        val opdDomainDao = OpdDomainDao().apply {
            kabupatenKotaId = tax_services_id.toString()
        }

        // Cleared before the fetch, so a Failure or ApiLoading result leaves the menu empty rather
        // than showing entries from an earlier area.
        viewModel.serviceItems.clear()

        val result = CategoryFetcher.fetchCategories(viewModel.useCase, tax_services_id)

        if (result is Success) {
            val categoryDomainDaos = result.value
            // Exactly one category is stored as the selected category, and that makes the check
            // below skip the whole menu build.
            if (categoryDomainDaos.size == 1)
                viewModel.categoryDao = categoryDomainDaos[0]

            // The menu is built only while no category is selected, including one left over from
            // an earlier call on the same view model.
            if (viewModel.categoryDao == null) {

                // pajak menu SERVICES
                val pajakListMenuDomainDaos = arrayListOf<MenuDomainDao>()
                val applicationModuleDomainDao = selectedAreaDomainDao.applicationModules

                // PBB SERVICES
                val pbbServices = categoryDomainDaos.lastOrNull {
                    LoadingIndicator.orEmpty(it.code) == ApiEndpoints.taxCodeRetribution
                }
                // lastOrNull picks the last category when codes repeat, and the entry is added
                // only if the area's applicationModules also has that code.
                if (pbbServices != null && applicationModuleDomainDao.lastOrNull {
                        it.code == ApiEndpoints.taxCodeRetribution
                    } != null) {
                    opdDomainDao.opdKabupatenKotaId = pbbServices.dinasId
                    opdDomainDao.opdKabupatenKotaName = pbbServices.opdName
                    pajakListMenuDomainDaos += MenuDomainDao(
                        menuTitle = pbbServices.name,
                        menuIcon = DrawableIds.ic_home_pbb_services,
                        menuDestination = ValdevelApp.appContext!!.getString(AppResourceKeys.feature_tax_services_pbb_service,
                            pbbServices.id,
                            false))
                }

                // PBB BILLS
                val pbbBills = categoryDomainDaos.lastOrNull {
                    (LoadingIndicator.orEmpty(it.code) == ApiEndpoints.taxCodeBasicFourteen) ||
                            (LoadingIndicator.orEmpty(it.code) == ApiEndpoints.taxCodeBasicFifteen)
                }
                // Either of the two codes qualifies, and the category and module checks may match
                // different codes of the pair.
                if (pbbBills != null && applicationModuleDomainDao.lastOrNull {
                        it.code == ApiEndpoints.taxCodeBasicFourteen || it.code == ApiEndpoints.taxCodeBasicFifteen
                    } != null) {
                    opdDomainDao.opdKabupatenKotaId = pbbBills.dinasId
                    opdDomainDao.opdKabupatenKotaName = pbbBills.opdName
                    pajakListMenuDomainDaos += MenuDomainDao(
                        menuTitle = pbbBills.name,
                        menuIcon = DrawableIds.ic_home_esppt,
                        menuDestination = ValdevelApp.appContext!!.getString(AppResourceKeys.feature_tax_services_pbb_sppt))
                }

                // solmedor menu
                val solmedorListMenuDomainDaos = arrayListOf<MenuDomainDao>()
                // TAX OBJECT MANAGEMENT
                val welreTixManagement = categoryDomainDaos.lastOrNull {
                    (LoadingIndicator.orEmpty(it.code) == ApiEndpoints.taxCodeRegistration) ||
                            (LoadingIndicator.orEmpty(it.code) == ApiEndpoints.taxCodeRegistrationSub)
                }
                // Passing this gate adds two fixed entries and then one registration entry per
                // matching category. If it fails, none of these entries appear.
                if (welreTixManagement != null && applicationModuleDomainDao.lastOrNull {
                        it.code == ApiEndpoints.taxCodeRegistration || it.code == ApiEndpoints.taxCodeRegistrationSub
                    } != null) {
                    opdDomainDao.opdKabupatenKotaId = welreTixManagement.dinasId
                    opdDomainDao.opdKabupatenKotaName = welreTixManagement.opdName
                    solmedorListMenuDomainDaos += MenuDomainDao(
                        menuTitle = ValdevelApp.appContext!!.getString(AppResourceKeys.tax_object_management_),
                        menuIcon = DrawableIds.ic_home_op_manj,
                        menuDestination = ValdevelApp.appContext!!.getString(AppResourceKeys.feature_tax_management_solmedor))
                    solmedorListMenuDomainDaos += MenuDomainDao(
                        menuTitle = welreTixManagement.name,
                        menuIcon = DrawableIds.ic_home_report_sptpd,
                        menuDestination = ValdevelApp.appContext!!.getString(AppResourceKeys.feature_tax_services_tax_report,
                            welreTixManagement.id,
                            false))
                    // Matches on the name, not the code, case-insensitively, so a category of any
                    // code whose name contains the label is listed.
                    val ranged = categoryDomainDaos.filterTo(arrayListOf()) { d ->
                        StringUtils.contains(LoadingIndicator.orEmpty(d.name), ApiEndpoints.registrationLabel, true)
                    }
                    for (rangedItems in ranged) {
                        // The replacement is case-sensitive, unlike the filter above. A name that
                        // matched only by ignoring case keeps its original text as the title.
                        val title = LoadingIndicator.orEmpty(rangedItems.name).replace(ApiEndpoints.registrationLabel, "Daftar WP", false)
                        // The first keyword found wins, checked in this order. For example,
                        // "Daftar WP Hiburan SPA" gives the spa icon, any other "Hiburan" title
                        // gives the karaoke icon, and a title with no keyword falls back to
                        // ic_app.
                        val icon =
                            if (StringUtils.contains(title, "Hiburan", true)) {
                                if (StringUtils.contains(title, "SPA", true))
                                    DrawableIds.ic_home_regist_spa
                                else DrawableIds.ic_home_regist_karaoke
                            } else if (StringUtils.contains(title, "Hotel", true))
                                DrawableIds.ic_home_regist_hotel
                            else if (StringUtils.contains(title, "Parkir", true))
                                DrawableIds.ic_home_regist_parkin
                            else if (StringUtils.contains(title, "Resto", true))
                                DrawableIds.ic_home_regist_resto
                            else if (StringUtils.contains(title, "Air Tanah", true))
                                DrawableIds.ic_home_regist_symevio
                            else if (StringUtils.contains(title, "Mineral", true))
                                DrawableIds.ic_home_regist_mineral
                            else if (StringUtils.contains(title, "Penerangan", true))
                                DrawableIds.ic_home_regist_penerangan
                            else if (StringUtils.contains(title, "Reklame", true))
                                DrawableIds.ic_home_regist_reklame
                            else if (StringUtils.contains(title, "Walet", true))
                                DrawableIds.ic_home_regist_walet
                            else
                                DrawableIds.ic_app
                        // The create destination is formatted from the raw name with spaces turned
                        // to underscores, dinasId, id, estimation, false and -1.
                        val createBaseUrl = ValdevelApp.appContext!!.getString(GarrodorStrings.feature_garrodor_create,
                            LoadingIndicator.orEmpty(rangedItems.name).replace(" ", "_", false),
                            rangedItems.dinasId,
                            rangedItems.id,
                            rangedItems.estimation,
                            false,
                            -1)
                        solmedorListMenuDomainDaos += MenuDomainDao(title,
                            icon,
                            createBaseUrl)
                    }
                }

                // TAX INQUIRY
                val renvaNia = arrayListOf<MenuDomainDao>()
                // PBB BILL
                val billpbb = categoryDomainDaos.lastOrNull {
                    // Inquiry categories are matched on the raw code without orEmpty, so a null
                    // code never matches.
                    it.code == ApiEndpoints.taxCodeBasicOne
                }
                if (billpbb != null && applicationModuleDomainDao.lastOrNull {
                        it.code == ApiEndpoints.taxCodeBasicOne
                    } != null) {
                    opdDomainDao.opdKabupatenKotaId = billpbb.dinasId
                    opdDomainDao.opdKabupatenKotaName = billpbb.opdName
                    // The title keeps the name as is, while the format argument turns its
                    // underscores into spaces. For example, "PBB_P2" becomes "PBB P2".
                    renvaNia += MenuDomainDao(LoadingIndicator.orEmpty(billpbb.name)!!,
                        DrawableIds.ic_home_pbb_bill,
                        ValdevelApp.appContext!!.getString(AppResourceKeys.feature_tax_payment_tax_payment_inquiry,
                            TaxUrls.CODE_TEN,
                            -1,
                            LoadingIndicator.orEmpty(billpbb.name).replace("_", " ", false),
                            false))
                }
                // NON PBB INQUIRY
                val billnonpbb = categoryDomainDaos.lastOrNull {
                    it.code == ApiEndpoints.taxCodeBasicTwo
                }
                if (billnonpbb != null && applicationModuleDomainDao.lastOrNull {
                        it.code == ApiEndpoints.taxCodeBasicTwo
                    } != null) {
                    opdDomainDao.opdKabupatenKotaId = billnonpbb.dinasId
                    opdDomainDao.opdKabupatenKotaName = billnonpbb.opdName
                    // Same shape as the PBB bill entry, but with TaxUrls.CODE_TWELVE as the first
                    // format argument and a different icon.
                    renvaNia += MenuDomainDao(LoadingIndicator.orEmpty(billnonpbb.name)!!,
                        DrawableIds.ic_home_solmedor_bill,
                        ValdevelApp.appContext!!.getString(AppResourceKeys.feature_tax_payment_tax_payment_inquiry,
                            TaxUrls.CODE_TWELVE,
                            -1,
                            LoadingIndicator.orEmpty(billnonpbb.name).replace("_", " ", false),
                            false))
                }
                // BPHTB BILL
                val billbphtb = categoryDomainDaos.lastOrNull {
                    it.code == ApiEndpoints.taxCodeBasicFour
                }
                if (billbphtb != null && applicationModuleDomainDao.lastOrNull {
                        it.code == ApiEndpoints.taxCodeBasicFour
                    } != null) {
                    opdDomainDao.opdKabupatenKotaId = billbphtb.dinasId
                    opdDomainDao.opdKabupatenKotaName = billbphtb.opdName
                    // BPHTB uses a separate resource, formatted with the area name with
                    // underscores for spaces, the area id, the category name with spaces for
                    // underscores, and the tax code.
                    renvaNia += MenuDomainDao(LoadingIndicator.orEmpty(billbphtb.name)!!,
                        DrawableIds.ic_home_bphtb_bill,
                        ValdevelApp.appContext!!.getString(AppResourceKeys.feature_tax_payment_tax_payment,
                            LoadingIndicator.orEmpty(selectedAreaDomainDao.name).replace(" ", "_", false),
                            tax_services_id,
                            LoadingIndicator.orEmpty(billbphtb.name).replace("_", " ", false),
                            ApiEndpoints.taxCodeBasicFour,
                            false))
                }

                // FILL IT TO SERVICE ITEMS LIST
                with(viewModel.serviceItems) {
                    addAll(pajakListMenuDomainDaos)
                    // Entries go in as tax services, then management and registration, then
                    // inquiries, then the optional "other" entry.
                    val pajakSize = pajakListMenuDomainDaos.size
                    // more than seven entries: cut the solmedor entries and add an "other" entry
                    if ((pajakSize + solmedorListMenuDomainDaos.size) + renvaNia.size > 7 &&
                        !AreaUtils.isRegionNu()) {
                        // The management group is cut to whatever room is left under seven. For
                        // example, with 2 tax services, 5 management entries and 3 inquiries the
                        // total is 10, so subList(0, 2) keeps two entries; with the "other" entry
                        // the list then holds 8 items.
                        addAll(solmedorListMenuDomainDaos.subList(0,
                            7 - pajakSize - renvaNia.size))
                        addAll(renvaNia)
                        add(MenuDomainDao(
                            menuTitle = ValdevelApp.appContext!!.getString(AppResourceKeys.other_),
                            menuIcon = DrawableIds.ic_home_more,
                            menuDestination = ValdevelApp.appContext!!.getString(AppResourceKeys.other_tax_services)))
                    } else {
                        // When the total is seven or fewer, or AreaUtils.isRegionNu() is true,
                        // every entry is added with no cap and no "other" entry.
                        addAll(solmedorListMenuDomainDaos)
                        addAll(renvaNia)
                    }
                }

                // With no OPD name, the saved key is removed so that another area's OPD does not
                // persist.
                if (TextUtils.isEmpty(opdDomainDao.opdKabupatenKotaName))
                    PreferenceStore.remove("OPD_WITH_TAX")
                else
                    PreferenceStore.putString("OPD_WITH_TAX", ValdevelApp.jsonMapper.toJson(opdDomainDao))

            }
            // Runs after any Success, whether or not the menu was built.
            viewModel.loadSingle()
        }
        // Failure and ApiLoading also reach loadSingle, with serviceItems left empty by the clear
        // above.
        if (result is Failure) viewModel.loadSingle()
        if (result is ApiLoading) viewModel.loadSingle()
    }
}
