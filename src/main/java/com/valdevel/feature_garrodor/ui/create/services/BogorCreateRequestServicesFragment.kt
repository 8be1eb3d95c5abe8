/*
 * Runs the first step of a service request: the user picks entries from spinners, then a load
 * starts through OpdCategoryLoader, and its result arrives on filteredCategoriesLive. Two view
 * models share the work. FilterServicesViewModel holds the saved area and the level-1 list, while
 * CreateMyRequestViewModel holds level 2 and the category results. onStart copies the area from
 * the SELECTED_AREA preference before the header call, onViewReady starts the level-1 load, and
 * submitRequest turns the chosen level-1 entry into the category fetch. setupSpinner and
 * resetSpinners keep the spinners and those lists in step.
 */
package com.valdevel.feature_garrodor.ui.create.services

import android.text.TextUtils
import android.widget.ArrayAdapter
import android.widget.Spinner
import app.config.PreferenceStore
import app.feature.filter.LoadServicesContinuation
import app.fragment.actions.ViewBindingProperty
import createrequest.OpdCategoryLoader as FetchRequestLambda
import app.garrodor.ui.BogorClickListener
import app.garrodor.ui.BogorCreateRequestServicesBinder
import app.garrodor.ui.CreateMyRequestViewModelProvider
import app.garrodor.ui.FilterServicesViewModelProvider
import app.garrodor.ui.SpinnerFilterListener
import app.garrodor.ui.ViewStateHandler
import app.resource.ids.ArrayIds
import app.resource.ids.ColorIds
import app.resource.ids.CommonDrawableRes
import app.resource.ids.LayoutIds
import app.resources.StringResources as GarrodorStrings
import ui.LoadingIndicator as TextFormatter
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesViewModel
import com.valdevel.feature_smartgov_lite.databinding.FragmentBogorCreateRequestServicesBinding
import java.util.Locale
import kotlin.LazyThreadSafetyMode

open class BogorCreateRequestServicesFragment : BaseAppFragment() {

    val viewModel: CreateMyRequestViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        CreateMyRequestViewModelProvider(this, null, null, null)
    )
    val filterViewModel: FilterServicesViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FilterServicesViewModelProvider(this, null, null, null)
    )
    val binding: FragmentBogorCreateRequestServicesBinding by ViewBindingProperty(BogorCreateRequestServicesBinder)

    override fun getLayoutId() = LayoutIds.fragment_bogor_create_request_services

    override fun onInitialize() {

    }

    override fun onInitData() {

    }

    override fun onStart() {
        // A blank preference or a parse failure yields null, which skips the copy. The exception
        // is printed, not rethrown.
        PreferenceStore.getString("SELECTED_AREA").let {
            if (!TextUtils.isEmpty(it))
                try {
                    ValdevelApp.serializer.fromJson(LocalGovtDomainDao::class.java, it) as LocalGovtDomainDao?
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            else null
        }?.also {
            // This copy must come before the navigate call below, which passes
            // filterViewModel.areaName as its second argument. Otherwise a previous name, or null,
            // would be passed.
            filterViewModel.apply {
                kabupatenKotaId = it.kabupatenKotaId
                areaName = it.name
            }
        }
        super.onStart()
        navigate(getString(GarrodorStrings.request_service), filterViewModel.areaName, 0)
        showStepper(
            1,
            resources.getStringArray(ArrayIds.create_service_request),
            CommonDrawableRes.shape_circle_primary_4,
            CommonDrawableRes.shape_circle_white_1,
            ColorIds.primary_1,
            ColorIds.primary_1,
            ColorIds.primary_5,
            ColorIds.white_1,
            ColorIds.primary_1
        )
    }

    override fun setupListeners() {
        binding.btnRequest.let {
            it.setOnClickListener(BogorClickListener(it, this))
        }
    }

    override fun onViewReady() {
        PreferenceStore.getString("SELECTED_AREA").let {
            if (!TextUtils.isEmpty(it))
                try {
                    ValdevelApp.serializer.fromJson(LocalGovtDomainDao::class.java, it) as LocalGovtDomainDao?
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            else null
        }?.also {
            // Runs only with a saved, parseable area. A missing one skips the observer and the
            // level-1 load.
            val kabupatenKotaId = it.kabupatenKotaId

            // Attached before the load is launched. The handler takes code 0 here and code 1 in
            // submitRequest, so the two observers are told apart.
            filterViewModel.stateLiveData.observeOnce(this, ViewStateHandler(this, 0))
            filterViewModel.launchLoad(
                LoadServicesContinuation(filterViewModel, 1, kabupatenKotaId, null)
            )
        }
    }

    fun submitRequest() {
        // Spinner position 0 is the prompt row, so position p maps to levelOneList[p - 1]. For
        // example, position 3 gives levelOneList[2]. A real entry must be selected before this
        // runs.
        val dao = filterViewModel.levelOneList[binding.secondSpinner.selectedItemPosition - 1]

        // Subscribed before the coroutine starts, so the loader's result reaches the handler with
        // code 1.
        viewModel.filteredCategoriesLive.observeOnce(this, ViewStateHandler(this, 1))

        // The loader is built inside the coroutine and invoked at once with (). It receives the
        // area id from filterViewModel and the chosen level-1 record.
        viewModel.launchCoroutine {
            FetchRequestLambda(
                viewModel,
                false,
                filterViewModel.kabupatenKotaId,
                dao,
                null,
                false,
                false,
                false,
                true,
                ArrayList<Int>(),
                null,
                null
            )()
        }
    }

    @Suppress("SameParameterValue")
    fun setupSpinner(level: Int, spinner: Spinner, opdList: ArrayList<OpdDomainDao>) {
        // Cleared first, so an empty list leaves the spinner blank. Unlike the filter screen, this
        // screen has no wrapper to show or hide.
        spinner.adapter = null

        if (opdList.isNotEmpty()) {
            // Slot 0 is the prompt and OPD i sits at slot i+1, which matches the -1 offset in
            // submitRequest.
            val opdSpinnerNames = arrayOfNulls<String>(opdList.size + 1)

            // Level 1 prompts with the kecamatan label, and any other level uses kelurahan. Either
            // label is lowercased before it fills the default_spinner format.
            val address = if (level == 1) getString(GarrodorStrings.kecamatan) else getString(GarrodorStrings.kelurahan)

            opdSpinnerNames[0] = ValdevelApp.appContext.getString(
                GarrodorStrings.default_spinner, address.lowercase(Locale.getDefault())
            )

            opdList.forEachIndexed { index, item ->
                opdSpinnerNames[index + 1] = TextFormatter.orEmpty(item.opdKabupatenKotaName)
            }

            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, opdSpinnerNames)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            spinner.adapter = adapter
            // Every level, the last one included, gets a SpinnerFilterListener built from the
            // level and its list.
            spinner.onItemSelectedListener = SpinnerFilterListener(this, level, opdList)
        }
    }

    fun resetSpinners(level: Int) {
        // The level-1 list lives in filterViewModel but level 2 lives in viewModel, so level 1
        // clears lists in both. Any other level matches nothing. For example, resetSpinners(2)
        // empties only level two and the third spinner, and the second spinner keeps its entries.
        when (level) {
            2 -> {
                viewModel.levelTwoList.clear()
                binding.thirdSpinner.adapter = null
            }

            1 -> {
                filterViewModel.levelOneList.clear()
                binding.secondSpinner.adapter = null

                viewModel.levelTwoList.clear()
                binding.thirdSpinner.adapter = null
            }
        }
    }
}
