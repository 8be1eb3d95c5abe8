/*
 * Builds the home screen's service menu for the stored area. It parses the selected area from
 * preferences, fetches that area's categories through CategoryFetcher, and turns each category
 * that also has a matching application module into a MenuDomainDao. Items are collected in three
 * lists (PBB, category and bill), then written into viewModel.serviceItems in that order, with
 * more than seven items cut back before an extra "other" item is added. While matching, the
 * sections overwrite one shared OpdDomainDao, which is then saved to or removed from preferences,
 * and every path ends with viewModel.loadMenus().
 */
package app.home

import android.text.TextUtils
import categories.CategoryFetcher
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_common.data.MenuDomainDao
import app.constants2.ApiEndpoints
import id.fendador.feature_installer.ui.home.HomeViewModel
import app.resources.StringResources as GarrodorStrings
import app.config.PreferenceStore
import app.resources.StringResources as AppResourceKeys
import app.fragment.actions.DrawableIds
import state.ApiState
import strings.normalize
import talberel.TaxUrls
import text.replaceText

/**
 * Holds only the view model: results go into its serviceItems, and each run of load ends by
 * calling its loadMenus, so callers get no return value.
 */
class HomeMenuLoader(private val viewModel: HomeViewModel) {

    /**
     * Fetch categories from API and rebuild service menu items.
     */
    suspend fun load() {
        // The area is stored as JSON under SELECTED_AREA; an empty value and a value that fails to
        // parse both give null, and the parse error is only printed.
        val selectedArea = PreferenceStore.get("SELECTED_AREA")
        val localGovtDomainDao = if (!TextUtils.isEmpty(selectedArea)) {
            try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        // Without an area nothing is fetched and serviceItems is not cleared, so whatever it held
        // stays in place when loadMenus runs.
        if (localGovtDomainDao == null) {
            viewModel.loadMenus()
            return
        }

        val kabupatenKotaId = localGovtDomainDao.kabupatenKotaId
        val opdDomainDao = OpdDomainDao()
        // The area id is stored as a string here; the OPD id and name are filled in later by
        // whichever matched section runs last.
        opdDomainDao.kabupatenKotaId = "$kabupatenKotaId"
        // Cleared before the fetch, so on Failure or Loading the menu is left with no service
        // items at all.
        viewModel.serviceItems.clear()

        // Suspends until the category fetch for this area returns an ApiState, which selects one
        // of the three branches below.
        val state = CategoryFetcher.fetch(viewModel.domainUseCase, kabupatenKotaId, null, null, false, false)

        when (state) {
            is ApiState.Success -> {
                val categoryDomainDaos = state.data
                // A category yields a menu item only when this area's application modules also
                // contain an entry with a matching code, so each section below checks both lists.
                val applicationModuleDomainDaos = localGovtDomainDao.applicationModules
                val categoryMenuItems = ArrayList<MenuDomainDao>()

                // --- Tax Registration Section ---
                val registrationCategory = categoryDomainDaos.lastOrNull {
                    // If several categories match, lastOrNull takes the last one. The category
                    // code is normalized before comparing, while the module check below compares
                    // raw codes.
                    it.code.normalize() == ApiEndpoints.taxCodeRegistration ||
                    it.code.normalize() == ApiEndpoints.taxCodeRegistrationSub
                }
                if (registrationCategory != null) {
                    val moduleDao = applicationModuleDomainDaos.lastOrNull {
                        it.code == ApiEndpoints.taxCodeRegistration ||
                        it.code == ApiEndpoints.taxCodeRegistrationSub
                    }
                    if (moduleDao != null) {
                        // Each matched section overwrites these two fields, so the saved OPD data
                        // comes from the last section that matched, in the order registration,
                        // PBB, PBB pay, retribution, bill, BPHTB.
                        opdDomainDao.opdKabupatenKotaId = registrationCategory.dinasId
                        opdDomainDao.opdKabupatenKotaName = registrationCategory.opdName

                        val context = ValdevelApp.CONTEXT

                        // Tax object management
                        categoryMenuItems.add(
                            MenuDomainDao(
                                context.getString(AppResourceKeys.tax_object_management_),
                                DrawableIds.ic_home_op_manj,
                                context.getString(AppResourceKeys.feature_tax_management_solmedor)
                            )
                        )
                        // Tax report
                        categoryMenuItems.add(
                            MenuDomainDao(
                                registrationCategory.name,
                                DrawableIds.ic_home_report_sptpd,
                                context.getString(
                                    AppResourceKeys.feature_tax_services_tax_report,
                                    registrationCategory.id,
                                    false
                                )
                            )
                        )

                        // Register WP Section
                        val wpCategories = categoryDomainDaos.filter {
                            // WP items are built only inside the registration section, so a
                            // missing registration category or module means no WP items; this name
                            // match ignores case.
                            it.name.normalize().contains(ApiEndpoints.registrationLabel, ignoreCase = true)
                        }
                        for (wpCategory in wpCategories) {
                            // The replacement is case-sensitive, so a name whose label matched
                            // above only with different casing keeps its original text.
                            val wpName = wpCategory.name.normalize()
                                .replace(ApiEndpoints.registrationLabel, "Daftar WP", ignoreCase = false)

                            // Checks run top to bottom and the first hit wins. A name containing
                            // Hiburan gets the SPA icon only if it also contains SPA, otherwise
                            // karaoke; a name matching no keyword gets ic_app.
                            val icon = when {
                                wpName.contains("Hiburan", ignoreCase = true) -> {
                                    if (wpName.contains("SPA", ignoreCase = true))
                                        DrawableIds.ic_home_regist_spa
                                    else
                                        DrawableIds.ic_home_regist_karaoke
                                }
                                wpName.contains("Hotel", ignoreCase = true) -> DrawableIds.ic_home_regist_hotel
                                wpName.contains("Parkir", ignoreCase = true) -> DrawableIds.ic_home_regist_parkin
                                wpName.contains("Resto", ignoreCase = true) -> DrawableIds.ic_home_regist_resto
                                wpName.contains("Air Tanah", ignoreCase = true) -> DrawableIds.ic_home_regist_symevio
                                wpName.contains("Mineral", ignoreCase = true) -> DrawableIds.ic_home_regist_mineral
                                wpName.contains("Penerangan", ignoreCase = true) -> DrawableIds.ic_home_regist_penerangan
                                wpName.contains("Reklame", ignoreCase = true) -> DrawableIds.ic_home_regist_reklame
                                wpName.contains("Walet", ignoreCase = true) -> DrawableIds.ic_home_regist_walet
                                else -> DrawableIds.ic_app
                            }

                            val estimationValue = wpCategory.estimation
                            // The third value formats the resource with the raw name passed
                            // through replaceText(" ", "_"), dinasId, id and estimation, plus
                            // false and -1; the menu label uses the renamed wpName instead.
                            categoryMenuItems.add(
                                MenuDomainDao(
                                    wpName,
                                    icon,
                                    context.getString(
                                        GarrodorStrings.feature_garrodor_create,
                                        wpCategory.name.replaceText(" ", "_", false),
                                        wpCategory.dinasId,
                                        wpCategory.id,
                                        estimationValue,
                                        false,
                                        -1
                                    )
                                )
                            )
                        }
                    }
                }

                // --- PBB Section ---
                val pbbCategoryMenuItems = ArrayList<MenuDomainDao>()

                // The PBB lookup and its module check both compare raw codes, without normalize.
                val pbbCategory = categoryDomainDaos.lastOrNull {
                    it.code == ApiEndpoints.taxCodeBasicOne
                }
                if (pbbCategory != null) {
                    val moduleDao = applicationModuleDomainDaos.lastOrNull {
                        it.code == ApiEndpoints.taxCodeBasicOne
                    }
                    if (moduleDao != null) {
                        opdDomainDao.opdKabupatenKotaId = pbbCategory.dinasId
                        opdDomainDao.opdKabupatenKotaName = pbbCategory.opdName
                        // Built from the same resource as the bill item further down, with
                        // PBB_PAYMENT_CODE where the bill item passes NON_PBB_PAYMENT_CODE.
                        pbbCategoryMenuItems.add(
                            MenuDomainDao(
                                pbbCategory.name.normalize(),
                                DrawableIds.ic_home_pbb_bill,
                                ValdevelApp.CONTEXT.getString(
                                    AppResourceKeys.feature_tax_payment_tax_payment_inquiry,
                                    TaxUrls.PBB_PAYMENT_CODE,
                                    -1,
                                    pbbCategory.name.replaceText("_", " ", false),
                                    false
                                )
                            )
                        )
                    }
                }

                // Either of two normalized codes selects this category, and the last match wins;
                // its item still goes into the PBB list.
                val pbbPayCategory = categoryDomainDaos.lastOrNull {
                    it.code.normalize() == ApiEndpoints.taxCodeBasicFourteen ||
                    it.code.normalize() == ApiEndpoints.taxCodeBasicFifteen
                }
                if (pbbPayCategory != null) {
                    val moduleDao = applicationModuleDomainDaos.lastOrNull {
                        it.code == ApiEndpoints.taxCodeBasicFourteen ||
                        it.code == ApiEndpoints.taxCodeBasicFifteen
                    }
                    if (moduleDao != null) {
                        opdDomainDao.opdKabupatenKotaId = pbbPayCategory.dinasId
                        opdDomainDao.opdKabupatenKotaName = pbbPayCategory.opdName
                        pbbCategoryMenuItems.add(
                            MenuDomainDao(
                                pbbPayCategory.name,
                                DrawableIds.ic_home_esppt,
                                ValdevelApp.CONTEXT.getString(AppResourceKeys.feature_tax_services_pbb_sppt)
                            )
                        )
                    }
                }

                // Retribution items also go into the PBB list, so that list can hold up to three
                // items.
                val welneVanCategory = categoryDomainDaos.lastOrNull {
                    it.code.normalize() == ApiEndpoints.taxCodeRetribution
                }
                if (welneVanCategory != null) {
                    val moduleDao = applicationModuleDomainDaos.lastOrNull {
                        it.code == ApiEndpoints.taxCodeRetribution
                    }
                    if (moduleDao != null) {
                        opdDomainDao.opdKabupatenKotaId = welneVanCategory.dinasId
                        opdDomainDao.opdKabupatenKotaName = welneVanCategory.opdName
                        pbbCategoryMenuItems.add(
                            MenuDomainDao(
                                welneVanCategory.name,
                                DrawableIds.ic_home_pbb_services,
                                ValdevelApp.CONTEXT.getString(
                                    AppResourceKeys.feature_tax_services_pbb_service,
                                    welneVanCategory.id,
                                    false
                                )
                            )
                        )
                    }
                }

                // --- Bill Section ---
                val billCategoryMenuItems = ArrayList<MenuDomainDao>()

                // The bill lookup compares raw codes, like the PBB lookup.
                val solmeDorBillCategory = categoryDomainDaos.lastOrNull {
                    it.code == ApiEndpoints.taxCodeBasicTwo
                }
                if (solmeDorBillCategory != null) {
                    val moduleDao = applicationModuleDomainDaos.lastOrNull {
                        it.code == ApiEndpoints.taxCodeBasicTwo
                    }
                    if (moduleDao != null) {
                        opdDomainDao.opdKabupatenKotaId = solmeDorBillCategory.dinasId
                        opdDomainDao.opdKabupatenKotaName = solmeDorBillCategory.opdName
                        billCategoryMenuItems.add(
                            MenuDomainDao(
                                solmeDorBillCategory.name.normalize(),
                                DrawableIds.ic_home_solmedor_bill,
                                ValdevelApp.CONTEXT.getString(
                                    AppResourceKeys.feature_tax_payment_tax_payment_inquiry,
                                    TaxUrls.NON_PBB_PAYMENT_CODE,
                                    -1,
                                    solmeDorBillCategory.name.replaceText("_", " ", false),
                                    false
                                )
                            )
                        )
                    }
                }

                val bphtbCategory = categoryDomainDaos.lastOrNull {
                    it.code == ApiEndpoints.taxCodeBasicFour
                }
                if (bphtbCategory != null) {
                    val moduleDao = applicationModuleDomainDaos.lastOrNull {
                        it.code == ApiEndpoints.taxCodeBasicFour
                    }
                    if (moduleDao != null) {
                        opdDomainDao.opdKabupatenKotaId = bphtbCategory.dinasId
                        opdDomainDao.opdKabupatenKotaName = bphtbCategory.opdName
                        // Unlike the other items, this one formats the resource with area data
                        // (the area name through replaceText and the area id) and the BPHTB code
                        // itself, rather than category ids.
                        billCategoryMenuItems.add(
                            MenuDomainDao(
                                bphtbCategory.name.normalize(),
                                DrawableIds.ic_home_bphtb_bill,
                                ValdevelApp.CONTEXT.getString(
                                    AppResourceKeys.feature_tax_payment_tax_payment,
                                    localGovtDomainDao.name.replaceText(" ", "_", false),
                                    localGovtDomainDao.kabupatenKotaId,
                                    bphtbCategory.name.replaceText("_", " ", false),
                                    ApiEndpoints.taxCodeBasicFour,
                                    false
                                )
                            )
                        )
                    }
                }

                // Assemble final list
                viewModel.serviceItems.addAll(pbbCategoryMenuItems)
                // Counts only the three section lists; the "other" item added below does not count
                // toward the seven.
                val totalPreItems = categoryMenuItems.size +
                        pbbCategoryMenuItems.size +
                        billCategoryMenuItems.size

                // Example: 5 category, 2 PBB and 2 bill items give 9, so maxFromCategory is 3 and
                // serviceItems ends as 2 PBB, the first 3 category, 2 bill and one "other" item, 8
                // in all.
                if (totalPreItems > 7) {
                    // Truncate category items if too many
                    val maxFromCategory = 7 - pbbCategoryMenuItems.size - billCategoryMenuItems.size
                    // Only a prefix is kept, so the tax object management and tax report items,
                    // added before any WP items, are the first to stay.
                    viewModel.serviceItems.addAll(
                        categoryMenuItems.subList(0, maxFromCategory)
                    )
                    viewModel.serviceItems.addAll(billCategoryMenuItems)
                    viewModel.serviceItems.add(
                        MenuDomainDao(
                            ValdevelApp.CONTEXT.getString(AppResourceKeys.other_),
                            DrawableIds.ic_home_more,
                            ValdevelApp.CONTEXT.getString(AppResourceKeys.other_tax_services)
                        )
                    )
                } else {
                    // At seven or fewer, every item is shown in PBB, category, bill order, with no
                    // "other" item.
                    viewModel.serviceItems.addAll(categoryMenuItems)
                    viewModel.serviceItems.addAll(billCategoryMenuItems)
                }

                // Store OPD data
                if (opdDomainDao.opdKabupatenKotaName.isNullOrEmpty()) {
                    // The JSON is stored only when a matched section left a non-empty OPD name;
                    // otherwise any earlier value is removed.
                    PreferenceStore.remove("OPD_WITH_TAX")
                } else {
                    PreferenceStore.put(
                        "OPD_WITH_TAX",
                        ValdevelApp.jsonConverter.toJson(opdDomainDao)
                    )
                }

                // On success, loadMenus runs only after serviceItems and the OPD preference are
                // updated.
                viewModel.loadMenus()
            }
            is ApiState.Failure -> {
                // Failure only calls loadMenus, and serviceItems stays empty because it was
                // cleared before the fetch.
                viewModel.loadMenus()
            }
            is ApiState.Loading -> {
                viewModel.loadMenus()
            }
        }
    }
}
