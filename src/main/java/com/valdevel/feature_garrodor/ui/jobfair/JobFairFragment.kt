/*
 * Shows a searchable, pull-to-refresh, paged list of categories under the jobfair title for the
 * area selected in AreaUtils. It uses the create-request services layout with its filter controls
 * hidden. onStart copies the area id and name, and onViewReady wires up the list, the search box
 * and refresh. loadRequests sends the current search text and area id to TicketPageLoader on the
 * view model, and updateEmptyState then redraws the adapter and switches between the list and the
 * empty view. Tapping a category or the companies menu item only goes ahead through
 * CreateRequestServicesFragment.requireLogin.
 */
package com.valdevel.feature_garrodor.ui.jobfair

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.r2_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.area.AreaUtils
import app.fragment.actions.ViewBindingProperty
import app.lambdas.CategoryStateHandler
import app.garrodor.ui.CreateMyRequestViewModelProvider as CreateMyRequestViewModelProviderAlt
import app.lambdas.JobFairAction
import app.lambdas.ViewClickListener
import app.garrodor.adapter.CategoryAdapter
import app.garrodor.adapter.CategorySelectListener
import app.resource.ids.CommonDrawableRes
import app.resource.ids.LayoutIds
import app.resources.StringResources as GarrodorStrings
import app.scroll.InfiniteScrollListener
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import com.valdevel.feature_smartgov_lite.databinding.FragmentCreateRequestServicesBinding
import commonres.ActionImageRes
import app.resources.StringResources as StringRes
import app.draft3.EnterKeyListener
import createrequest.TicketPageLoader
import app.scan.ScanTask
import coroutine.CoroutineLauncher

class JobFairFragment : BaseAppFragment(), CategorySelectListener {
    /**
     * Main-thread handler; onDestroyView removes pendingRunnable from it so a posted task cannot
     * run after the view is torn down.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var pendingRunnable: Runnable? = null
    override fun getLayoutId(): Int = LayoutIds.fragment_create_request_services

    override fun onViewReady() {
        binding.run {
            filterLayout.visibility = View.GONE
            filterServiceImage.visibility = View.GONE
            clearFilterImage.visibility = View.GONE
            searchEdit.hint = getString(GarrodorStrings.search)
            // The adapter is given viewModel.filteredCategories, and updateEmptyState calls
            // notifyDataSetChanged after each load to redraw it.
            adapter = CategoryAdapter(this@JobFairFragment, viewModel.filteredCategories, false)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            servicesList.layoutManager = layoutManager
            servicesList.adapter = adapter
            // The returned listener is kept so that the refresh paths can call resetState on it.
            paginationHelper = CoroutineLauncher.attachInfiniteScroll(
                layoutManager,
                servicesList,
                JobFairAction(this@JobFairFragment, 1)
            )
            searchEdit.addTextChangedListener(r2_2(this@JobFairFragment, 6))
            searchEdit.setOnKeyListener(EnterKeyListener(this@JobFairFragment, 5))
            // The first load uses paginate false, so the scroll state and refresh spinner are left
            // as they are.
            loadRequests(false)
            // Pull-to-refresh resets paging and reloads with paginate true, which resets paging
            // again and stops the spinner.
            refreshLayout.setOnRefreshListener {
                paginationHelper?.resetState()
                loadRequests(true)
            }
        }
    }

    /**
     * Created on first access with no locking (LazyThreadSafetyMode.NONE), so its first use must
     * come from a single thread.
     */
    val viewModel: CreateMyRequestViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        CreateMyRequestViewModelProviderAlt(this, null, null, null)
    )
    private val bindingDelegate = ViewBindingProperty(FragmentCreateRequestServicesBinding::bind)
    /**
     * Resolved through bindingDelegate on every access and cast to the layout's binding type.
     */
    val binding: FragmentCreateRequestServicesBinding
        get() = bindingDelegate.getBinding(this) as FragmentCreateRequestServicesBinding

    override fun onInitData() {
    }

    /**
     * Starts one category load; with paginate true it also resets paging and hides the refresh
     * spinner, as the refresh paths do.
     */
    fun loadRequests(paginate: Boolean) {
        if (paginate) {
            paginationHelper?.resetState()
            binding.refreshLayout.isRefreshing = false
        }
        // The result handler is registered before the load is launched, so it is already in place
        // when the load publishes into filteredCategoriesLive.
        viewModel.filteredCategoriesLive.observeOnce(this, CategoryStateHandler(this, 4))
        // An empty search box is sent as null rather than as an empty string: typing "abc" sends
        // "abc", and a cleared box sends null.
        var searchText: String? = null
        if (!TextUtils.isEmpty(binding.searchEdit.text)) {
            searchText = binding.searchEdit.text.toString()
        }
        // The load carries the area id copied in onStart, which is still -1 if no area was ever
        // read.
        viewModel.launchCoroutine(
            TicketPageLoader(
                viewModel,
                paginate,
                kabupatenKotaId,
                null,
                7,
                searchText
            )
        )
    }

    /**
     * Set in onViewReady; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CategoryAdapter
    var govtName: String? = null
    /**
     * Stays -1 until onStart copies the selected area's id.
     */
    var kabupatenKotaId = -1
    /**
     * Null until onViewReady; every use goes through ?. so calls made before then do nothing.
     */
    var paginationHelper: InfiniteScrollListener? = null
    override fun onInitialize() {
    }

    /**
     * Runs after a load. It always stops the spinner and puts focus and the keyboard on the search
     * box with the cursor at the end, then chooses between the list and the empty view.
     */
    fun updateEmptyState(hasError: Boolean) {
        binding.run {
            refreshLayout.isRefreshing = false
            searchEdit.requestFocus()
            searchEdit.isFocusable = true
            if (!TextUtils.isEmpty(searchEdit.text)) searchEdit.setSelection(searchEdit.text.length)
            CoroutineLauncher.showKeyboard(searchEdit)
            // With no categories, hasError true shows the something-went-wrong text; otherwise
            // region gamma shows the coming-soon text with the waiting image; otherwise the
            // not-found text is shown.
            if (viewModel.filteredCategories.size == 0) {
                reloadButton.visibility = View.VISIBLE
                reloadButton.setOnClickListener(ViewClickListener(reloadButton, this@JobFairFragment))
                emptyLayout.visibility = View.VISIBLE
                servicesList.visibility = View.GONE
                if (hasError) {
                    emptyImage.setImageResource(ActionImageRes.img_action_not_found)
                    emptyTitleText.text = getString(StringRes.error_message_something_went_wrong)
                    emptyDetailText.text = getString(StringRes.please_try_again)
                } else if (AreaUtils.isRegionGamma()) {
                    emptyTitleText.text = getString(GarrodorStrings.coming_soon)
                    emptyDetailText.text = getString(GarrodorStrings.please_wait_for_the_services)
                    emptyImage.setImageResource(ActionImageRes.img_action_waiting)
                } else {
                    emptyImage.setImageResource(ActionImageRes.img_action_not_found)
                    emptyTitleText.text = getString(StringRes.error_message_data_not_found)
                    emptyDetailText.text = getString(StringRes.please_try_again)
                }
            } else {
                emptyLayout.visibility = View.GONE
                servicesList.visibility = View.VISIBLE
            }
            // Runs in both branches so the list always reflects filteredCategories.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A tapped category is passed on only through requireLogin, wrapped together with this
     * fragment in a ScanTask.
     */
    override fun onCategorySelected(category: CategoryDomainDao) {
        CreateRequestServicesFragment.requireLogin(this, ScanTask(7, this, category))
    }

    /**
     * Drops any pending main-thread task and clears the view model's draft before the view is
     * destroyed.
     */
    override fun onDestroyView() {
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        viewModel.clearDraft()
        super.onDestroyView()
    }

    /**
     * Items other than home are added without ids, so they are told apart by title. The refresh
     * title reloads unless overlayVisible is set, and any other title, which here can only be
     * companies, goes through requireLogin with JobFairAction.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateUp()
            else -> {
                val title: CharSequence = "${item.title}"
                when {
                    title == getString(GarrodorStrings.refresh) -> {
                        if (!overlayVisible) {
                            paginationHelper?.resetState()
                            binding.refreshLayout.isRefreshing = false
                            loadRequests(true)
                        }
                    }

                    else -> CreateRequestServicesFragment.requireLogin(this, JobFairAction(this, 0))
                }
            }
        }
        return false
    }

    /**
     * Adds the refresh and companies items, always shown as icons; onOptionsItemSelected matches
     * on their titles.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(getString(GarrodorStrings.refresh))
            .setTitle(getString(GarrodorStrings.refresh))
            .setIcon(CommonDrawableRes.ic_refresh)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(getString(GarrodorStrings.companies))
            .setTitle(getString(GarrodorStrings.companies))
            .setIcon(CommonDrawableRes.ic_company)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * Copies the selected area's id and name before the title is set, so navigate receives
     * govtName. With no area selected it navigates up, but the rest of onStart still runs.
     */
    override fun onStart() {
        AreaUtils.getSelectedArea()?.also {
            kabupatenKotaId = it.kabupatenKotaId
            govtName = it.name
        } ?: kotlin.run {
            navigateUp()
        }
        super.onStart()
        navigate(getString(GarrodorStrings.jobfair), govtName, 0)
        // A selected OPD value of 0 or more hides the filter image; a null or negative value
        // leaves it as it is.
        AreaUtils.getSelectedOpd()?.let {
            if (it > -1) {
                binding.filterServiceImage.visibility = View.GONE
            }
        }
    }


    companion object {
        /** The binding property (read by EnterKeyListener). */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(JobFairFragment::binding)
    }
}
