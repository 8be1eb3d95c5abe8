/*
 * Shows the progress and result of an outlet verification ticket and reloads it when notifications
 * arrive. onViewReady reads the ticket reference saved under a preference key, looks up the ticket
 * through the app registry and starts loading it; if anything in that throws, the user sees a
 * toast and is sent to the login deep link. While the fragment is resumed, a notification receiver
 * is registered with this fragment as its listener. scheduleReload posts delayed work on the main
 * thread through a single pending callback. Leaving asks for confirmation, while superCancel
 * reaches the base navigateUp without the dialog.
 */
package com.valdevel.feature_efd.ui.outlet

import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.s_2
import app.config.PreferenceStore
import app.fragment.actions.ViewBindingProperty
import app.garrodor.FetchTicketLambda
import app.resources.StringResources as GarrodorStrings
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_notif.NotificationBroadcastReceiver
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_efd.databinding.FragmentOutletVerificationBinding
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import efd.outlet.verification.vm
import efd.outlet.verification.DialogActionListener
import efd.outlet.verification.DialogDismissListener
import efd.outlet.verification.OutletStateHandler
import efd.outlet.verification.OutletVerificationBinder
import efd.outlet.verification.OutletVerificationClickListener
import efd.outlet.verification.OutletVerificationOpenListener
import notification.DraftDao
import com.valdevel.feature_efd.R.drawable as OutletDrawables
import com.valdevel.feature_efd.R.layout as OutletLayouts
import app.resources.StringResources as OutletStrings
import app.resources.StringResources as LocalizedStrings

open class OutletVerificationFragment : BaseAppFragment(), DraftDao {

    @JvmField
    var ticket: TicketDomainDao? = null
    private var receiver: NotificationBroadcastReceiver? = null
    /**
     * Holds the last posted callback so it can be removed before a new one is posted and when the
     * view is destroyed.
     */
    private var pendingRunnable: s_2? = null
    val binding: FragmentOutletVerificationBinding by ViewBindingProperty(OutletVerificationBinder.instance)

    /**
     * The request-detail view model (Koin), which loads the ticket and its comments.
     */
    val viewModel: DetailMyRequestViewModel by vm()
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun loadTicket() {
        // The loading observer is attached before the fetch is launched, so this fetch's loading
        // state is observed.
        viewModel.isLoading.observe(this, OutletStateHandler(this, 2))

        viewModel.launchCoroutine(
            FetchTicketLambda(
                viewModel,
                ticket!!.ticketId
            )
        )
    }

    override fun onViewReady() {
        try {
            // Both buttons start hidden, and showFailure later shows the primary one.
            binding.primaryButton.visibility = View.GONE
            binding.secondaryButton.visibility = View.GONE

            val registry = ValdevelApp.registry
            val fragmentTag = "OUTLET_VERIFICATION"
            val ticketDao = registry.getDao(
                TicketDomainDao::class.java,
                PreferenceStore.get(fragmentTag)
            )
            // A null lookup loads nothing and leaves the buttons hidden. Only an exception leads
            // to the toast and the login redirect.
            if (null != ticketDao) {
                ticket = ticketDao
                loadTicket()
            }
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                getString(OutletStrings.error_message_data_not_found),
                Toast.LENGTH_SHORT
            ).show()
            navigateToDeepLink(
                ValdevelApp.appContext.getString(LocalizedStrings.feature_user_login)
            )
        }
    }

    override fun getLayoutId(): Int {
        return OutletLayouts.fragment_outlet_verification
    }

    override fun onInitialize() {
    }

    override fun onInitData() {
    }

    fun showFailure(message: String?) {
        val iconRes = OutletDrawables.img_action_failed
        val title = getString(OutletStrings.verification_failed)
        // A null or empty message drops the subtitle. Otherwise, a message such as "timeout" is
        // formatted into the failure description resource.
        val subtitle = if (TextUtils.isEmpty(message)) {
            null
        } else {
            getString(OutletStrings.verification_failed_desc, message)
        }
        // Only the primary button is shown; the secondary one stays as onViewReady left it.
        binding.primaryButton.visibility = View.VISIBLE
        binding.iconView.setImageResource(iconRes)
        binding.titleText.text = title
        binding.subtitleText.text = subtitle
    }

    override fun setupListeners() {
        val secondaryButton = binding.secondaryButton
        secondaryButton.setOnClickListener(OutletVerificationClickListener(secondaryButton, this))
        val primaryButton = binding.primaryButton
        primaryButton.setOnClickListener(OutletVerificationOpenListener(primaryButton, this))
    }

    override fun navigateUp() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(LocalizedStrings.cancel_verification_question))
        builder.setPositiveButton(getString(LocalizedStrings.yes), DialogActionListener(this, 1))
        builder.setNegativeButton(getString(LocalizedStrings.no), DialogDismissListener(1))
        builder.create().show()
    }

    // Replaces any pending callback with a new one posted after one second
    override fun scheduleReload(uniqueId: String) {
        if (ticket != null) {
            // Repeated calls within one second keep only the callback built with the latest
            // uniqueId, so a burst of notifications leaves one posted callback.
            pendingRunnable?.let { handler.removeCallbacks(it) }
            val reload = s_2(
                11, uniqueId, this
            ).also { pendingRunnable = it }
            handler.postDelayed(reload, 1000L)
        }
    }

    /**
     * Calls the base navigateUp directly, skipping the confirmation dialog of this class's
     * override.
     */
    fun superCancel() {
        super.navigateUp()
    }

    override fun onDestroyView() {
        // Removing the callback first keeps a queued reload from running after the view is gone.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        try {
            receiver?.let { requireContext().unregisterReceiver(it) }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        try {
            receiver?.let { requireContext().unregisterReceiver(it) }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        // Cleared here so that onDestroyView does not unregister the same receiver a second time.
        receiver = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A fresh receiver is created on each resume and paired with the unregister in onPause.
        // Its intent action comes from the notification_broadcast_receiver string resource.
        val newReceiver = NotificationBroadcastReceiver().also { receiver = it }
        newReceiver.listener = this
        requireContext().registerReceiver(
            newReceiver, IntentFilter(
                getString(GarrodorStrings.notification_broadcast_receiver)
            )
        )
    }

    override fun onStart() {
        super.onStart()
        val title = getString(OutletStrings.verification_process)
        // The title is set in onStart, so it is shown again each time the fragment becomes
        // visible.
        showActionBar(title, null, BaseActivity.defaultIcon, 0.0f, true)
    }

    companion object
}
