/*
 * Shows a searchable list of service categories for the selected area, with an optional row of
 * filter entries. onInitialize restores a filter saved in preferences, onStart reads the selected
 * area, and setupViews wires the adapters, search and refresh. loadServices filters locally by
 * search text and the first filter entry. fetchOpdServices runs a full load through the view
 * model. Both route filteredCategoriesLive states into handleUiState, which toggles the overlay
 * and calls updateEmptyState to choose between the list and an empty or error panel. filterOpdList
 * is shared with OpdFilterAdapter, so any change to it must be followed by refreshServiceList.
 */
package com.valdevel.feature_garrodor.ui.create.services

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_smartgov_lite.R
import com.google.gson.reflect.TypeToken
import app.fragment.actions.FragmentConstants
import app.fragment.actions.ErrorState
import app.fragment.actions.EmptyState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty
import app.garrodor.adapter.CategoryServicesAdapter
import app.garrodor.adapter.CategoryServicesListener
import app.garrodor.adapter.OpdFilterAdapter
import app.garrodor.adapter.ServicesFragmentHolder
import ui.binding2.ServicesListBinding
import app.area.AreaUtils
import app.config.PreferenceStore
import coroutine.CoroutineLauncher as RemoteRepository
import app.garrodor.ui.CategoryActionHelper
import android.net.Uri
import app.fragment.actions.FragmentNavigator2
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.reflect.Type

/**
 * Serves as the listener for category taps and as the holder for the filter adapter.
 * fetchOpdServices tells the view model whether this instance is a ChainServicesFragment.
 */
open class CreateRequestServicesFragment : BaseAppFragment(), CategoryServicesListener, ServicesFragmentHolder {

    companion object {
        /**
         * Delegates to CategoryActionHelper. The onOpen callback is where openCategoryRequest
         * records the tapped category.
         */
        fun openService(fragment: BaseAppFragment, categoryDao: CategoryDomainDao, onOpen: () -> Unit) {
            CategoryActionHelper.openService(fragment, categoryDao, onOpen)
        }

        /**
         * Uses the fragment as lifecycle owner and casts every emitted state to FragmentConstants,
         * so any other type would throw inside the observer.
         */
        @JvmStatic
        fun observeServiceList(fragment: CreateRequestServicesFragment) {
            // The answer goes to ViewStateHandler kind 3: the groundwater report with a verified
            // tax object, else the sheet that offers tax object management.
            fragment.viewModel.queueSessionsLive.observe(fragment) { uiState ->
                app.garrodor.ui.ViewStateHandler(fragment, 3)(uiState as FragmentConstants)
            }

            fragment.viewModel.checkVerifiedTaxObjects()
        }

        /**
         * Follows the same pattern as observeServiceList, pairing queueDaysLive with
         * countVerifiedTaxObjects.
         */
        @JvmStatic
        fun observeFilteredServices(fragment: CreateRequestServicesFragment) {
            // ViewStateHandler kind 4: the monthly tax report, or the same sheet.
            fragment.viewModel.queueDaysLive.observe(fragment) { uiState ->
                app.garrodor.ui.ViewStateHandler(fragment, 4)(uiState as FragmentConstants)
            }

            fragment.viewModel.countVerifiedTaxObjects()
        }

        /**
         * Maps a view state to overlay and panel changes. IdleState only shows the overlay.
         * Success calls updateEmptyState(false). ErrorState and EmptyState both call
         * updateEmptyState(true), so an empty result shows the same error text as a failure. Any
         * other FragmentConstants subtype changes nothing.
         */
        @JvmStatic
        fun handleUiState(fragment: CreateRequestServicesFragment, uiState: FragmentConstants) {
            when (uiState) {
                is IdleState -> {
                    fragment.showOverlay()
                }

                is Success -> {
                    fragment.updateEmptyState(false)
                    fragment.hideOverlay()
                }

                is ErrorState -> {
                    fragment.updateEmptyState(true)
                    fragment.hideOverlay()
                }

                is EmptyState -> {
                    fragment.updateEmptyState(true)
                    fragment.hideOverlay()
                }
            }
        }
    }

    /**
     * Both view models come from Koin. viewModel owns filteredCategories, which servicesAdapter
     * reads directly.
     */
    val viewModel: CreateMyRequestViewModel by viewModel()
    val viewModelLocalAreaHour: OperationalHourViewModel by viewModel()

    val binding by ViewBindingProperty(ServicesListBinding::bind)
    /**
     * onDestroyView removes pendingRunnable from this handler, so a posted callback does not run
     * after the view is gone.
     */
    @JvmField val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
    @JvmField var pendingRunnable: Runnable? = null

    final override fun getLayoutId(): Int {
        return R.layout.fragment_create_request_services
    }

    /**
     * Reads the passed argument and restores the saved filter. For example, an argument containing
     * the text null, or containing the service string, is reset to null, so fetchOpdServices then
     * sends no passData.
     */
    override fun onInitialize() {
        passData = requireArguments().getString(getString(R.string.pass_data), null)
        if (!passData.isNullOrEmpty() && (passData?.contains("null") == true || passData?.contains(
                getString(
                    R.string.service
                )
            ) == true)
        ) {
            passData = null
        }

        val stored = ArrayList<OpdDomainDao>()
        try {
            val gson = ValdevelApp.gson
            val prefs = PreferenceStore.get("FILTER_OPD_SERVICES")
            if (!prefs.isNullOrEmpty()) {
                // The TypeToken keeps the generic element type, so Gson builds OpdDomainDao items
                // rather than generic maps.
                val type: Type = object : TypeToken<ArrayList<OpdDomainDao?>>() {}.type
                stored.addAll(gson.fromJson(prefs, type))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The key is removed whether or not parsing succeeded, so a saved filter is applied only
        // once.
        PreferenceStore.remove("FILTER_OPD_SERVICES")
        if (stored.isNotEmpty()) {
            filterOpdList.addAll(stored)
        }
    }

    /**
     * Forwarded to loadOpdCategory. It is also replaced by any result delivered under pass_data
     * (see onStartExtra).
     */
    var passData: String? = null
    var categoryDao: CategoryDomainDao? = null
    lateinit var servicesAdapter: CategoryServicesAdapter
    lateinit var filterAdapter: OpdFilterAdapter
    /**
     * Stays -1 until onStart finds a selected area. It is the area id sent to loadOpdCategory.
     */
    private var kabupatenKotaId = -1
    private var kabupatenAreaName: String? = null
    /**
     * Shared by reference with OpdFilterAdapter. Only the first entry is sent to the view model as
     * the filter.
     */
    @JvmField val filterOpdList = ArrayList<OpdDomainDao>()
    /**
     * Passed to loadOpdCategory on each full fetch.
     */
    val filterServiceList = ArrayList<Any>()

    override fun onViewReady() {
        setupViews()
    }

    /**
     * Reads the selected area for the id and the toolbar subtitle, then sets the title and
     * stepper. The filter button is hidden when the selected OPD id is 0 or more. For example, an
     * id of 3 hides it, while -1 keeps it.
     */
    final override fun onStart() {
        val selectedKabupatenKotaDao = AreaUtils.getSelectedArea()
        if (selectedKabupatenKotaDao != null) {
            kabupatenKotaId = selectedKabupatenKotaDao.kabupatenKotaId
            kabupatenAreaName = selectedKabupatenKotaDao.name
        } else {
            super.navigateUp()
        }

        super.onStart()

        navigate(
            getString(R.string.request_service), kabupatenAreaName, 0
        )

        showRequestTypeOptions()

        val opdId = AreaUtils.getSelectedOpd()
        if (opdId != null && opdId.toInt() > -1) {
            binding.filterServiceImage.visibility = View.GONE
        }
    }

    final override fun onInitData() {
        //not used
    }

    /**
     * Stores any pass_data result as passData, so later fetches send it.
     */
    final override fun onStartExtra() {
        super.onStartExtra()
        observeResult(getString(R.string.pass_data)) { res ->
            passData = res as String?
        }
    }

    /**
     * Adds one refresh item with no id, always shown as an action. onOptionsItemSelected handles
     * it in its else branch.
     */
    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(getString(R.string.refresh)).setTitle(getString(R.string.refresh))
            .setIcon(R.drawable.ic_refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

    }

    /**
     * Refresh is ignored while the overlay shows. Otherwise the spinner is cleared and a forced
     * reload runs. Returning false leaves the event to other handlers.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateUp()
            else -> {
                if (!overlayVisible) {
                    binding.refreshLayout.isRefreshing = false
                    fetchOpdServices(true)
                }
            }
        }
        return false
    }

    /**
     * Cancels any pending main-thread callback and clears the view model's draft before the view
     * is torn down.
     */
    final override fun onDestroyView() {
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        viewModel.clearDraft()
        super.onDestroyView()
    }

    /**
     * Called by the adapter for a tapped category. The category is stored only through the onOpen
     * callback.
     */
    override fun openCategoryRequest(fragment: BaseAppFragment, categoryDao: CategoryDomainDao) {
        openService(fragment, categoryDao) {
            this.categoryDao = categoryDao
        }
    }

    /**
     * layout category
     */
    fun setupViews() {
        // The adapter shares viewModel.filteredCategories, so updateEmptyState only needs
        // notifyDataSetChanged after the view model updates that list.
        servicesAdapter = CategoryServicesAdapter(this, viewModel.filteredCategories)
        binding.servicesList.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.servicesList.adapter = servicesAdapter
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every text change reruns the local filter. The Enter key below does the same and
            // consumes the event.
            override fun afterTextChanged(s: Editable?) {
                loadServices()
            }
        })
        binding.searchEdit.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                loadServices()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        fetchOpdServices(false)

        filterAdapter = OpdFilterAdapter(this, filterOpdList)
        binding.filterList.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.filterList.adapter = filterAdapter

        // filterAdapter must be assigned before this call, because refreshServiceList notifies it.
        refreshServiceList()

        // Pull to refresh stops the spinner at once and forces a reload, but only when the overlay
        // is not showing.
        binding.refreshLayout.setOnRefreshListener {
            if (!overlayVisible) {
                binding.refreshLayout.isRefreshing = false
                fetchOpdServices(true)
            }
        }

    }

    /**
     * Call after changing filterOpdList. It redraws the filter row, hides the row when the list is
     * empty, and reruns the search.
     */
    fun refreshServiceList() {
        filterAdapter.notifyDataSetChanged()

        binding.filterLayout.visibility =
            if (filterOpdList.isNullOrEmpty()) View.GONE else View.VISIBLE

        loadServices()
    }

    /**
     * Blank search text is sent as null. Only the first filter entry is used, and the resulting
     * state reaches handleUiState.
     */
    fun loadServices() {
        viewModel.filteredCategoriesLive.observe(this) { uiState ->
            handleUiState(this, uiState as FragmentConstants)
        }
        viewModel.filterCategories(
            if (binding.searchEdit.text.isNullOrEmpty()) null else binding.searchEdit.text.toString(),
            filterOpdList.firstOrNull()
        )
    }

    /**
     * refresh is true from the menu and from pull to refresh, and false from setup and the reload
     * button.
     */
    fun fetchOpdServices(refresh: Boolean) {
        viewModel.filteredCategoriesLive.observe(this) { uiState ->
            handleUiState(this, uiState as FragmentConstants)
        }

        viewModel.loadOpdCategory(
            refresh,
            kabupatenKotaId,
            filterOpdList.firstOrNull(),
            null,
            false,
            this is ChainServicesFragment,
            false,
            false,
            filterServiceList,
            passData,
            if (binding.searchEdit.text.isNullOrEmpty()) null else binding.searchEdit.text.toString()
        )
    }

    /**
     * Returns focus and the keyboard to the search field, then chooses a panel based on
     * viewModel.filteredCategories. With items, the list shows. When empty, the reload button is
     * armed and the text depends on hasError and AreaUtils.isRegionGamma. For example, an empty
     * result with hasError false, where isRegionGamma is true, shows the coming soon text and the
     * waiting image.
     */
    fun updateEmptyState(hasError: Boolean) {
        binding.refreshLayout.isRefreshing = false
        binding.searchEdit.requestFocus()
        binding.searchEdit.isFocusable = true
        // Moves the cursor to the end so typing continues after the existing text.
        if (!TextUtils.isEmpty(binding.searchEdit.text)) {
            binding.searchEdit.setSelection(binding.searchEdit.text.length)
        }
        RemoteRepository.showKeyboard(binding.searchEdit)
        if (viewModel.filteredCategories.isNullOrEmpty()) {
            binding.reloadButton.visibility = View.VISIBLE
            binding.reloadButton.setOnClickListener {
                fetchOpdServices(false)
            }
            binding.emptyLayout.visibility = View.VISIBLE
            binding.servicesList.visibility = View.GONE

            if (hasError) {
                binding.emptyImage.setImageResource(R.drawable.img_action_not_found)
                binding.emptyTitleText.text = getString(R.string.error_message_something_went_wrong)
                binding.emptyDetailText.text = getString(R.string.please_try_again)
            } else {
                if (AreaUtils.isRegionGamma()) {
                    binding.emptyTitleText.text = getString(R.string.coming_soon)
                    binding.emptyDetailText.text = getString(R.string.please_wait_for_the_services)
                    binding.emptyImage.setImageResource(R.drawable.img_action_waiting)
                } else {
                    binding.emptyImage.setImageResource(R.drawable.img_action_not_found)
                    binding.emptyTitleText.text =
                        getString(R.string.error_message_data_not_found)
                    binding.emptyDetailText.text = getString(R.string.please_try_again)
                }
            }

        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.servicesList.visibility = View.VISIBLE
        }

        servicesAdapter.notifyDataSetChanged()
    }

    override fun setupListeners() {
        binding.filterServiceImage.setOnClickListener {
            // The OPD choice is made on the filter screen, which hands it back in FILTER_OPD_SERVICES.
            FragmentNavigator2.navigateLogged(this, Uri.parse(getString(R.string.feature_garrodor_filter_service)))
        }
        // Empties the shared list, then refreshes so the row hides and the search reruns without a
        // filter.
        binding.clearFilterImage.setOnClickListener {
            filterOpdList.clear()
            refreshServiceList()
        }
    }

    /**
     * Open so subclasses can replace the stepper shown in onStart. This version uses the
     * create_service_request title array.
     */
    open fun showRequestTypeOptions() {
        val titleList = resources.getStringArray(R.array.create_service_request)
        showStepper(
            1,
            titleList,
            R.drawable.shape_circle_primary_4,
            R.drawable.shape_circle_white_1,
            R.color.primary_1,
            R.color.primary_1,
            R.color.primary_5,
            R.color.white_1,
            R.color.primary_1
        )
    }
}
