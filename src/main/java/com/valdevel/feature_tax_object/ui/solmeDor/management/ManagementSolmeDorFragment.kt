/*
 * Shows the tax objects of this screen as a list the user can search, refresh and open. Every
 * reload goes through loadData, which reads the search text on the main thread and starts
 * viewModel.loadTaxObjects in the view model's coroutine. Search typing is debounced through
 * mainHandler and pendingSearchRunnable, while Enter, pull-to-refresh, the menu item and matching
 * broadcasts trigger loads directly. Load status reaches SolmeDorStateObserver through statusData.
 * The adapter holds viewModel.items, and updateEmptyState switches between the list and the empty
 * text and then redraws. The broadcast receiver is registered in onResume and unregistered in
 * onDestroyView.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.management

import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.KeyEvent
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_notif.NotificationBroadcastReceiver
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import app.solmedor.listeners.openSolmeDorObjectDetail
import compat.ReceiverCompat
import app.fragment.actions.ViewBindingProperty
import guide.showGuide
import kotlin.LazyThreadSafetyMode
import app.report.WelreTixAdapter
import app.report.WelreTixListener
import app.welretix.EmptyCallback
import app.welretix.loadTaxObjects
import app.welretix.ManagementSolmeDorBindingFactory
import app.welretix.ManagementSolmeDorViewModelProvider
import app.welretix.SolmeDorSearchClickListener
import app.welretix.SolmeDorStateObserver
import update.DataUpdateListener
import com.valdevel.feature_tax_object.R.drawable as DrawableResources
import com.valdevel.feature_tax_object.R.layout as LayoutResources
import app.resources5.StringResources
import talberel.TaxUrls

class ManagementSolmeDorFragment : BaseAppFragment(), DataUpdateListener, WelreTixListener {

    private val bindingDelegate = ViewBindingProperty(ManagementSolmeDorBindingFactory)
    val binding by bindingDelegate

    /**
     * Null until the first onResume; the field is kept so a later onResume and onDestroyView can
     * unregister the same instance.
     */
    private var notificationReceiver: NotificationBroadcastReceiver? = null
    /**
     * Debounced searches are posted here, so they run on the main thread where binding may be
     * read; pendingSearchRunnable is the last one posted, still referenced after it has run.
     */
    val mainHandler  = Handler(Looper.getMainLooper())
    var pendingSearchRunnable: Runnable? = null

    /**
     * Assigned in onViewReady; updateEmptyState calls notifyDataSetChanged on it, so calling that
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: WelreTixAdapter

    /**
     * Built on first access under a lock by ManagementSolmeDorViewModelProvider; whichever of
     * onInitData or onViewReady reads it first creates it.
     */
    val viewModel: ManagementSolmeDorViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ManagementSolmeDorViewModelProvider(this, null, null)
    )

    override fun getLayoutId() = LayoutResources.fragment_management_solmedor

    override fun onInitData() {
        // The fragment itself, not its view, is the lifecycle owner, so LiveData delivers status
        // only while the fragment is at least started.
        viewModel.statusData.observe(this,SolmeDorStateObserver(this))
    }

    override fun onInitialize() {
    }

    override fun onViewReady() {
        // The adapter is handed the view model's own items list, so its rows change only when
        // updateEmptyState calls notifyDataSetChanged.
        adapter = WelreTixAdapter(this, viewModel.items, true)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Typing searches again once no key came for a second.
        binding.searchInput.addTextChangedListener(afterTextChanged = {
            pendingSearchRunnable?.let { mainHandler.removeCallbacks(it) }
            pendingSearchRunnable = Runnable { loadData(false) }.also { mainHandler.postDelayed(it, 1000L) }
        })

        // Only the ACTION_DOWN of Enter searches, so the key-up of the same press does not load
        // twice; other keys return false and keep their normal handling.
        binding.searchInput.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) return@setOnKeyListener false
            loadData(false)
            true
        }

        // The first load, searches and Enter pass isRefresh false; pull-to-refresh, the menu item
        // and broadcasts pass true.
        loadData(false)

        binding.refreshLayout.setOnRefreshListener { loadData(true) }

        binding.searchButton.showGuide(
            getString(StringResources.add_tax_object),
            getString(StringResources.add_tax_object_desc),
            EmptyCallback
        )
    }

    override fun setupListeners() {
        val view: View = binding.searchButton
        view.setOnClickListener(SolmeDorSearchClickListener(view, this))
    }

    override fun onResume() {
        super.onResume()

        // Drop the receiver of a previous resume before registering a new one
        notificationReceiver?.let {
            try {
                requireContext().unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        // Setting listener to this lets the receiver reach this fragment as its
        // DataUpdateListener.
        notificationReceiver = NotificationBroadcastReceiver().also { it.listener = this }
        // From API 33 (TIRAMISU) registration goes through ReceiverCompat; older versions call
        // Context.registerReceiver with the same action filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerReceiver(
                requireContext(),
                notificationReceiver,
                IntentFilter(getString(StringResources.notification_broadcast_receiver))
            )
        } else {
            requireContext().registerReceiver(
                notificationReceiver,
                IntentFilter(getString(StringResources.notification_broadcast_receiver))
            )
        }
    }

    override fun onDataUpdated(role: String) {
        // Matching ignores letter case, so a role that differs from one of the three strings only
        // in case still reloads; any other role is ignored.
        if (
            role.equals(
                getString(StringResources.verification),
                true
            ) ||
            role.equals(
                getString(StringResources.admin),
                true
            ) ||
            role.equals(
                getString(StringResources.tax_object_management),
                true
            )
        ) {
            loadData(true)
        }
    }

    fun loadData(isRefresh: Boolean) {
        // Cancels a queued search on mainHandler so it cannot start a second load after this
        // one.
        pendingSearchRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
        // TextUtils.isEmpty is true for null or zero length, so both send an empty search;
        // whitespace-only text is sent unchanged as the search.
        if (TextUtils.isEmpty(binding.searchInput.text)) {
            viewModel.launchCoroutine { viewModel.loadTaxObjects(isRefresh, "") }
        } else {
            val search = binding.searchInput.text.toString()
            viewModel.launchCoroutine { viewModel.loadTaxObjects(isRefresh, search) }
        }
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(StringResources.tax_object_management), null)
    }

    fun updateEmptyState() {
        // An empty items (no object matches the search) shows the scroll view with the
        // not-available text instead of the list.
        if (viewModel.items.size > 0) {
            binding.scrollView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.emptyText.text =
                getString(StringResources.tax_object_is_not_available)
            binding.scrollView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
        // Runs in both branches, so an empty result also clears rows the adapter drew earlier.
        adapter.notifyDataSetChanged()
    }

    override fun onObjectSelected(dao: WelreTixDomainDao) {
        // Status 0 and VERIFICATION_REJECTED both stop with a message, the rejected one filling in
        // dao.note; any other status opens the detail.
        if (dao.verificationStatus == 0) {
            showMessage(getString(StringResources.cant_use_op_because_unverif))
            return
        } else if (dao.verificationStatus == TaxUrls.VERIFICATION_REJECTED) {
            showMessage(getString(StringResources.cant_use_op_because_reject,dao.note))
            return
        }

        openSolmeDorObjectDetail(this, dao.identitasObjekPajak, dao)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Menu.add with only a title gives itemId 0, so onOptionsItemSelected handles this item in
        // its else branch.
        menu.add(getString(StringResources.refresh))
            .setTitle(getString(StringResources.refresh))
            .setIcon(DrawableResources.ic_refresh)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
                false
            }

            else -> {
                // While the overlay is showing, the refresh item does nothing; otherwise it stops
                // the pull spinner and reloads. Both branches return false.
                if (!overlayVisible) {
                    binding.refreshLayout.isRefreshing = false
                    loadData(true)
                }
                false
            }
        }
    }

    override fun onDestroyView() {
        // Cancels a queued search so loadData, which reads binding, cannot run after the view is
        // gone.
        pendingSearchRunnable?.let { mainHandler.removeCallbacks(it) }
        try {
            if (notificationReceiver != null) {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which the catch only prints.
                requireContext().unregisterReceiver(notificationReceiver)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }


    companion object {
        /** The binding property (read by EnterKeyListener). */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(ManagementSolmeDorFragment::binding)
    }
}
