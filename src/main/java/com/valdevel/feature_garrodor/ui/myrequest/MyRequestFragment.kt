/*
 * Shows the user's ticket requests in a searchable, paged, pull-to-refresh list backed by
 * MyRequestViewModel, with the host's floating button tagged for creating a request. loadRequests
 * passes the search box text and a paging flag to loadMyRequests inside the view model's
 * coroutine. The fragment observes resultsLiveData with MyRequestStateObserver, and
 * updateEmptyState redraws the TicketAdapter and swaps between the list and the not-found layout.
 * Reloads come from scrolling, pull-to-refresh, the Enter key, the refresh menu item and a result
 * posted under the pass_data key.
 */
package com.valdevel.feature_garrodor.ui.myrequest

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.r2_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.area.AreaUtils
import app.fragment.actions.ViewBindingProperty
import app.garrodor.adapter.TicketActionHandler
import app.garrodor.adapter.TicketAdapter
import app.myrequest.loadMyRequests
import app.myrequest.MyRequestStateObserver
import id.fendador.bitung.R.drawable as CommonDrawableRes
import app.resource.ids.LayoutIds
import app.resources.StringResources as GarrodorStrings
import app.scroll.InfiniteScrollListener
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_smartgov_lite.databinding.FragmentMyrequestBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import coroutine.CoroutineLauncher

class MyRequestFragment : BaseAppFragment(), TicketActionHandler {


    val viewModel: MyRequestViewModel by viewModel()
    /**
     * Main-thread handler whose pendingRunnable is removed before every load and in onDestroyView.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var pendingRunnable: Runnable? = null
    override fun getLayoutId(): Int {
        return LayoutIds.fragment_myrequest
    }

    /**
     * When a view exists, opens a URI built from one of two format strings, picked by
     * AreaUtils.isRegionXi() and filled with the service string.
     */
    override fun onViewBound() {
        view?.also {
            if (AreaUtils.isRegionXi()) {
                navigateToUri(
                    true, Uri.parse(getString(
                        GarrodorStrings.feature_garrodor_bogor_create_request_services, getString(GarrodorStrings.service)
                    )))
            } else {
                navigateToUri(
                    true, Uri.parse(getString(
                        GarrodorStrings.feature_garrodor_create_request_services, getString(GarrodorStrings.service)
                    )))
            }
        }
    }

    /**
     * Null until onViewReady; every use goes through ?. so calls made before then do nothing.
     */
    var paginationHelper: InfiniteScrollListener? = null
    override fun onViewReady() {
        binding.run {
            (requestNotFound.notFoundImage as ImageView).setImageResource(CommonDrawableRes.img_action_empty)
            requestNotFound.notFoundDetailText.text = getString(GarrodorStrings.error_message_data_not_found)
            requestNotFound.notFoundTitleText.text = getString(GarrodorStrings.request_service_is_empty)
            // The adapter draws viewModel.items, and updateEmptyState redraws it with
            // notifyDataSetChanged.
            adapter = TicketAdapter(this@MyRequestFragment, viewModel.items)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            // Scroll paging calls loadRequests(false), which keeps the current paging state.
            paginationHelper = CoroutineLauncher.initScrollPagination(
                layoutManager,
                recyclerView
            ) { loadRequests(false) }
            searchInput.requestFocus()
            loadRequests(false)
            // Pull-to-refresh resets paging and reloads with paginate true.
            swipeRefresh.setOnRefreshListener {
                paginationHelper?.reset()
                loadRequests(true)
            }
            (activity as BaseAppActivity).floatingButton?.tag = getString(GarrodorStrings.create_request)
            setFabVisibility(View.VISIBLE)
            searchInput.hint = getString(GarrodorStrings.input_ticket_desc)
            searchInput.addTextChangedListener(r2_2(this@MyRequestFragment, 7))
            // Only an Enter key-down event (keyCode 66, action 0) is consumed, and it reloads with
            // paginate true unless overlayVisible is set; every other key event returns false so
            // the field handles it.
            searchInput.setOnKeyListener { _, keyCode, event -> if (event.action != 0 || keyCode != 66) false else { if (!overlayVisible) loadRequests(true); true } }
        }
    }

    private val bindingDelegate = ViewBindingProperty(FragmentMyrequestBinding::bind)
    val binding: FragmentMyrequestBinding
        get() = bindingDelegate.getValue(this, ::binding)


    override fun onInitData() {
        // Observed with this fragment as the lifecycle owner, so MyRequestStateObserver handles
        // each posted result.
        viewModel.resultsLiveData.observe(this, MyRequestStateObserver(this))
    }

    companion object : app.myrequest.MyRequestNavigator()

    override fun onStartExtra() {
        super.onStartExtra()
        /**
         * A result posted under the pass_data key triggers a reload with paginate true.
         */
        observeResult(getString(GarrodorStrings.pass_data), { loadRequests(true) })
    }

    override fun onInitialize() {
    }

    /**
     * Adds only the refresh item, so onOptionsItemSelected treats every item except home as
     * refresh.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(getString(GarrodorStrings.refresh))
            .setTitle(getString(GarrodorStrings.refresh))
            .setIcon(CommonDrawableRes.ic_refresh)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onDestroyView() {
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateUp()
            else -> {
                // A visible overlay blocks the reload; otherwise paging is reset and the spinner
                // stopped before loading.
                if (!overlayVisible) {
                    paginationHelper?.reset()
                    binding.swipeRefresh.isRefreshing = false
                    loadRequests(true)
                }
            }
        }
        return false
    }

    /**
     * Removes any pending main-thread task first, then launches loadMyRequests with the search
     * box's text and the paging flag.
     */
    fun loadRequests(paginate: Boolean) {
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        val text = binding.searchInput.text
        viewModel.launchCoroutine { loadMyRequests(text, viewModel, paginate) }
    }

    /**
     * Stops the spinner and redraws the adapter: with 0 items the list is hidden and the not-found
     * layout shown, and with 3 items it is the other way round.
     */
    fun updateEmptyState() {
        binding.run {
            swipeRefresh.isRefreshing = false
            adapter.notifyDataSetChanged()
            if (viewModel.items.size == 0) {
                recyclerView.visibility = View.GONE
                (requestNotFound.notFoundLayout as LinearLayout).visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.VISIBLE
                (requestNotFound.notFoundLayout as LinearLayout).visibility = View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(GarrodorStrings.history), null, 0)
    }

    /**
     * Set in onViewReady; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: TicketAdapter
}
