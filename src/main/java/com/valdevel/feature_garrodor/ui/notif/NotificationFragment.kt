/*
 * Shows the user's notifications in a vertical, paged list backed by the view model's shared
 * notifications list. Each load is a LoadNotificationsCoroutine launched on the view model.
 * NotificationObserver and NotificationActionObserver watch the view model's two state streams and
 * call back into this fragment. Scrolling appends the next page, while pull-to-refresh, the
 * toolbar refresh item and incoming broadcasts reset the pager and force a reload. The broadcast
 * receiver exists only between onResume and onPause.
 */
package com.valdevel.feature_garrodor.ui.notif

import app.garrodor.adapter.NotificationAdapter
import adapter.NotificationItemListener
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import badge.NotificationBadgeUtil
import app.fragment.actions.ViewBindingProperty as FragmentViewBindingDelegate
import app.notification.LoadNotificationsCoroutine
import app.notification.NotificationActionObserver
import app.notification.NotificationObserver
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_notif.NotificationBroadcastReceiver
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentNotificationBinding
import compat.ReceiverCompat
import navigator.NotificationNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.scroll.InfiniteScrollListener as EndlessScrollListener
import coroutine.CoroutineLauncher as RecyclerViewUtil
import base.R as BaseR

open class NotificationFragment : BaseAppFragment(), NotificationNavigator, NotificationItemListener {
    /**
     * A new receiver is created in each onResume and set back to null in onPause, so it is
     * non-null only while the fragment is resumed; both unregister paths check it for null first.
     */
    var notificationReceiver: NotificationBroadcastReceiver? = null
    lateinit var adapter: NotificationAdapter
    /**
     * Null until onViewReady builds it; every forced reload calls reset() on it first, so paging
     * restarts together with the cleared list.
     */
    var scrollPager: EndlessScrollListener? = null
    @JvmField
    var notificationDomainDao: NotificationDomainDao? = null

    val viewModel: NotificationViewModel by viewModel()
    val binding: FragmentNotificationBinding by FragmentViewBindingDelegate(FragmentNotificationBinding::bind)

    override fun getLayoutId(): Int =
        R.layout.fragment_notification

    override fun onInitData() {
        // Every outcome of a load refreshes, so the swipe spinner stops and the empty state updates
        // whichever way the request ends; a row marked as read opens its link.
        viewModel.loadingState.observe(this, NotificationObserver(this))

        viewModel.resultState.observe(this, NotificationActionObserver(this))

    }

    override fun onInitialize() = Unit

    override fun onViewReady() {
        binding.tvEmptyTitle.text = getString(R.string.error_message_data_not_found)
        binding.tvEmptyMessage.text = null

        // The adapter is given viewModel.notifications itself; refreshList calls
        // notifyDataSetChanged after each load so the rows are redrawn from that list.
        adapter = NotificationAdapter(viewModel.notifications, this)

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvNotification.layoutManager = linearLayoutManager
        binding.rvNotification.adapter = adapter

        // The pager's callback asks for the next page with forceUpdate false, so new rows are
        // appended rather than replacing the list.
        scrollPager = RecyclerViewUtil.initScrollPagination(linearLayoutManager, binding.rvNotification) {
            fetchNotifications(false)
        }

        // The first load is also non-forced, so it appends to whatever the view model's list
        // already holds.
        fetchNotifications(false)

        // The pager is reset before the forced load, so later scroll pages continue from the newly
        // loaded first page.
        binding.swipeRefresh.setOnRefreshListener {
            scrollPager?.reset()
            fetchNotifications(true)
        }
    }

    /**
     * This is the broadcast callback, since the receiver's listener is this fragment; the message
     * text is ignored and any broadcast triggers a full forced reload.
     */
    override fun onNotificationReceived(message: String) {
        scrollPager?.reset()
        fetchNotifications(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // menu.add with only a title gives the item no id, so onOptionsItemSelected handles it in
        // its else branch as a refresh.
        val menuItem = menu.add(getString(R.string.refresh))
        menuItem.title = getString(R.string.refresh)
        menuItem.setIcon(R.drawable.ic_refresh_primary)
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * onPause has already unregistered the receiver and set it to null, so this normally skips;
     * the catch covers a receiver that is not registered.
     */
    override fun onDestroyView() {
        try {
            if (notificationReceiver != null) {
                requireContext().unregisterReceiver(notificationReceiver)
            }
        } catch (ignored: IllegalArgumentException) {
            ignored.printStackTrace()
        }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateUp()
            else -> {
                // Skipped while the overlay is shown, the same as fetchNotifications. The swipe
                // spinner is switched off because this reload was not started by a swipe.
                if (!overlayVisible) {
                    scrollPager?.reset()
                    binding.swipeRefresh.isRefreshing = false
                    fetchNotifications(true)
                }
            }
        }
        // Both branches return false, whichever item was chosen.
        return false
    }

    override fun onResume() {
        super.onResume()
        notificationReceiver = NotificationBroadcastReceiver()
        notificationReceiver!!.listener = this
        // From API 33 (TIRAMISU) the receiver is registered through ReceiverCompat, and on older
        // versions through the plain registerReceiver; both use the same action filter read from a
        // string resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ReceiverCompat.registerReceiver(
            requireContext(),
            notificationReceiver,
            IntentFilter(getString(R.string.notification_broadcast_receiver))
        ) else requireContext().registerReceiver(
            notificationReceiver,
            IntentFilter(getString(R.string.notification_broadcast_receiver))
        )
    }

    override fun onPause() {
        try {
            if (notificationReceiver != null) {
                requireContext().unregisterReceiver(notificationReceiver)
            }
        } catch (ignored: IllegalArgumentException) {
            ignored.printStackTrace()
        }
        // Setting this to null makes the null check in onDestroyView skip a second unregister.
        notificationReceiver = null
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // On every start, the toolbar title and back button are set and the activity is told that
        // the notification screen is current.
        navigate(getString(R.string.notification), null, BaseActivity.TOOLBAR_TYPE_BACK)
        notifyActivity(BaseActivity.STATE_NOTIFICATION)
    }

    /**
     * Nothing is fetched while the overlay is visible. Otherwise the citizen's next page is
     * appended to the shared list; [forceUpdate] clears it and the cache first.
     */
    fun fetchNotifications(forceUpdate: Boolean) {
        if (!overlayVisible) {
            val model = viewModel
            model.launchCoroutine(LoadNotificationsCoroutine(forceUpdate, model, true))
        }
    }

    /**
     * Pulls an object number out of a notification message and opens its detail screen; messages
     * without both "nomor" and "telah" are ignored.
     */
    fun openWelreTixDetail(s: String) {
        var nopbString: String? = null
        if (s.contains("nomor") && s.contains("telah")) {
            try {
                // The object number sits between "nomor" and "telah" in the message
                val firstSplit = s.split("nomor")
                // Example: "objek nomor 123 telah lunas" splits into "objek " and " 123 telah
                // lunas", the second part splits to " 123 ", and trimming gives "123"; a message
                // with nothing after "nomor" throws here, the exception is caught and nopbString
                // stays null.
                nopbString = firstSplit[1].split("telah")[0].trim()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Navigation happens only for a non-empty number while the view still exists; the number
        // fills the placeholder of the detail URI string resource.
        if (!TextUtils.isEmpty(nopbString) && view != null) navigateToUri(
            false,
            Uri.parse(
                requireContext().getString(
                    BaseR.string.feature_tax_object_detail_welretix_non_pbb,
                    nopbString
                )
            )
        )
    }

    fun refreshList() {
        binding.swipeRefresh.isRefreshing = false
        // The app-wide badge count is updated from the application instance every time the list is
        // redrawn.
        NotificationBadgeUtil.update(ValdevelApp.instance)
        adapter.notifyDataSetChanged()
        // An empty list hides the RecyclerView and shows the empty-state layout whose title
        // onViewReady set.
        if (viewModel.notifications.size == 0) {
            binding.rvNotification.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        } else {
            binding.rvNotification.visibility = View.VISIBLE
            binding.layoutEmpty.visibility = View.GONE
        }
    }
}
