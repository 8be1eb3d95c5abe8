/*
 * Lets the user narrow services by organisation through nested spinner levels, backed by
 * FilterServicesViewModel. The chosen area is stored as JSON in PreferenceStore under
 * SELECTED_AREA. onStart copies its id and name into the view model, and onViewReady subscribes to
 * the view model's state and starts the level-1 load for that area. populateSpinner fills one
 * level from a list of OPD records, with a prompt row in front. resetFilters empties a level and
 * every level beneath it, in both the view model lists and the spinners, so the two stay in step.
 */
package com.valdevel.feature_garrodor.ui.create.filter

import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import app.config.PreferenceStore
import app.feature.filter.FilterServicesBinder
import app.feature.filter.FilterServicesClickListener
import app.feature.filter.FilterServicesEventHandler
import app.feature.filter.FilterServicesViewModelFactory
import app.feature.filter.FilterSpinnerListener
import app.feature.filter.LoadServicesContinuation
import app.fragment.actions.ViewBindingProperty
import app.resource.ids.LayoutIds
import app.resources.StringResources as GarrodorStrings
import app.fragment.actions.FragmentConstants
import ui.LoadingIndicator
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_smartgov_lite.databinding.FragmentFilterServicesBinding
import java.util.Locale
import kotlin.LazyThreadSafetyMode

open class FilterServicesFragment : BaseAppFragment() {

    /**
     * Created on first access with LazyThreadSafetyMode.NONE, so there is no locking, and it
     * relies on being read from one thread only, as the fragment callbacks are.
     */
    val viewModel: FilterServicesViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FilterServicesViewModelFactory(this, null, null, null)
    )
    val binding: FragmentFilterServicesBinding by ViewBindingProperty(FilterServicesBinder)

    override fun getLayoutId() = LayoutIds.fragment_filter_services

    override fun onInitialize() {

    }

    override fun onInitData() {

    }

    override fun setupListeners() {
        binding.resetButton.let {
            it.setOnClickListener(FilterServicesClickListener(it, this))
        }
    }

    override fun onViewReady() {
        // A blank or missing preference and a JSON parse failure both end as null. The exception
        // is only printed and is never rethrown.
        PreferenceStore.getString("SELECTED_AREA").let {
            if (!TextUtils.isEmpty(it))
                try {
                    ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, it) as LocalGovtDomainDao?
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            else null
        }.also {
            // Requires a saved, parseable area. Without one, neither the observer nor the load
            // is set up.
            val kabupatenKotaId = it?.kabupatenKotaId ?: return@also

            // Function reference to this fragment's data-state handler
            val handler = FilterServicesEventHandler(this)
            // The LiveData carries Any, so each state is cast to FragmentConstants, and a state of
            // any other type throws ClassCastException. The observer is attached before the load
            // is launched.
            viewModel.stateLiveData.observe(this) { state -> handler(state as FragmentConstants) }
            viewModel.launchLoad(
                LoadServicesContinuation(
                    viewModel,
                    1,
                    kabupatenKotaId,
                    null,
                )
            )
        }
    }

    override fun onStart() {
        // Unlike onViewReady, a missing or unparseable area here just leaves kabupatenKotaId and
        // areaName at their previous values.
        PreferenceStore.getString("SELECTED_AREA").let {
            if (!TextUtils.isEmpty(it))
                try {
                    ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, it) as LocalGovtDomainDao?
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            else null
        }?.also {
            viewModel.apply {
                kabupatenKotaId = it.kabupatenKotaId
                areaName = it.name
            }
        }
        super.onStart()
        navigate(getString(GarrodorStrings.filter_services), null, BaseActivity.headerStyle)
    }

    @Suppress("SameParameterValue")
    fun populateSpinner(
        level: Int,
        spinner: Spinner,
        opdList: ArrayList<OpdDomainDao>,
        wrapper: LinearLayout?,
    ) {
        // Cleared first, so an empty list leaves the spinner with no adapter. The wrapper then
        // keeps whatever visibility it already had.
        spinner.adapter = null

        if (opdList.isNotEmpty()) {
            // The array has one slot more than the list: slot 0 holds the prompt and OPD i goes to
            // slot i+1. For example, three OPDs give four entries, and spinner position 2 shows
            // opdList[1].
            val opdSpinnerNames = arrayOfNulls<String>(opdList.size + 1)
            // The prompt is the default_spinner format string filled with the organization label,
            // lowercased in the device's default locale.
            opdSpinnerNames[0] = ValdevelApp.appContext.getString(
                GarrodorStrings.default_spinner,
                ValdevelApp.appContext.getString(GarrodorStrings.organization).lowercase(Locale.getDefault())
            )

            opdList.forEachIndexed { index, item ->
                opdSpinnerNames[index + 1] = LoadingIndicator.orEmpty(item.opdKabupatenKotaName)
            }

            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, opdSpinnerNames)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            spinner.adapter = adapter

            // Level 4 is not given a FilterSpinnerListener. Every other level gets one built from
            // this fragment, the level and its list.
            if (level != 4)
                spinner.onItemSelectedListener =
                    FilterSpinnerListener(this, level, opdList)

            wrapper?.visibility = View.VISIBLE
        }
    }

    // Clears the given level and every level below it
    fun resetFilters(level: Int) {
        // Levels outside 1 to 3 match no branch and change nothing. For example, resetFilters(2)
        // empties levelTwoList and levelThreeList and hides both of those spinners, while level 1
        // keeps its list and entries.
        when (level) {
            3 -> {
                viewModel.levelThreeList.clear()
                resetSpinner(binding.levelThreeSpinner, binding.levelThreeLayout)
            }

            2 -> {
                viewModel.levelTwoList.clear()
                viewModel.levelThreeList.clear()
                resetSpinner(binding.levelTwoSpinner, binding.levelTwoLayout)
                resetSpinner(binding.levelThreeSpinner, binding.levelThreeLayout)
            }

            1 -> {
                viewModel.levelOneList.clear()
                viewModel.levelTwoList.clear()
                viewModel.levelThreeList.clear()
                resetSpinner(binding.levelOneSpinner, binding.levelOneLayout)
                resetSpinner(binding.levelTwoSpinner, binding.levelTwoLayout)
                resetSpinner(binding.levelThreeSpinner, binding.levelThreeLayout)
            }
        }
    }

    companion object {
        @JvmStatic
        fun resetSpinner(spinner: Spinner, wrapper: LinearLayout) {
            // Dropping the adapter discards the old entries. GONE removes the wrapper from layout
            // until populateSpinner sets it VISIBLE again.
            spinner.adapter = null
            wrapper.visibility = View.GONE
        }
    }
}
