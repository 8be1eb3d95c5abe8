package com.valdevel.feature_efd.ui.outlet

import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog.Builder as k_2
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
import efd.outlet.verification.DetailMyRequestViewModelFactory
import efd.outlet.verification.DialogActionListener
import efd.outlet.verification.DialogDismissListener
import efd.outlet.verification.OutletStateHandler
import efd.outlet.verification.OutletVerificationBinder
import efd.outlet.verification.OutletVerificationClickListener
import efd.outlet.verification.OutletVerificationOpenListener
import notification.DraftDao
import outletres.OutletDrawables
import outletres.OutletLayouts
import app.resources.StringResources as OutletStrings
import app.resources.StringResources as LocalizedStrings
import viewmodel.DefaultLazyInitializer

open class OutletVerificationFragment : BaseAppFragment(), DraftDao {

    private var ticket: TicketDomainDao? = null
    private var receiver: NotificationBroadcastReceiver? = null
    private var pendingRunnable: s_2? = null
    private val binding: FragmentOutletVerificationBinding by ViewBindingProperty(OutletVerificationBinder.instance)

    /**
     * NONE skips synchronisation, so the view model must be reached only from the main thread.
     */
    private val viewModel: DetailMyRequestViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        DetailMyRequestViewModelFactory(this, null, DefaultLazyInitializer.instance, null)
    )
    /**
     * Reloads are posted to the main looper so they run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun loadTicket() {
        viewModel.isLoading.observe(this, OutletStateHandler(this, 2))

        viewModel.launchCoroutine(
            FetchTicketLambda(
                viewModel,
                ticket!!.ticketId,
                null
            )
        )
    }

    override fun onViewReady() {
        try {
            // Both buttons stay hidden until a result is shown. showFailure reveals the primary
            // one.
            binding.primaryButton.visibility = View.GONE
            binding.secondaryButton.visibility = View.GONE

            val registry = ValdevelApp.registry
            val fragmentTag = "OUTLET_VERIFICATION"
            // With no ticket under "OUTLET_VERIFICATION" nothing is loaded and the screen stays
            // blank.
            val ticketDao = registry.getDao(
                TicketDomainDao::class.java,
                PreferenceStore.get(fragmentTag)
            )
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
            openDeepLink(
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
        // A null or empty message leaves no description line.
        val subtitle = if (TextUtils.isEmpty(message)) {
            null
        } else {
            getString(OutletStrings.verification_failed_desc, message)
        }
        binding.primaryButton.visibility = View.VISIBLE
        binding.iconView.setImageResource(iconRes)
        binding.subtitleText.text = title
        binding.titleText.text = subtitle
    }

    override fun setupListeners() {
        val secondaryButton = binding.secondaryButton
        secondaryButton.setOnClickListener(OutletVerificationClickListener(secondaryButton, this))
        val primaryButton = binding.primaryButton
        primaryButton.setOnClickListener(OutletVerificationOpenListener(primaryButton, this))
    }

    override fun navigateUp() {
        val builder = k_2(requireContext())
        builder.setMessage(getString(LocalizedStrings.cancel_verification_question))
        builder.setPositiveButton(getString(LocalizedStrings.yes), DialogActionListener(this, 1))
        builder.setNegativeButton(getString(LocalizedStrings.no), DialogDismissListener(1))
        builder.create().show()
    }

    // Replaces any pending callback with a new one posted after one second
    override fun scheduleReload(uniqueId: String) {
        // Without a ticket there is nothing to reload, so no callback is posted.
        if (ticket != null) {
            // Removing the earlier callback leaves at most one pending. A burst of calls gives one
            // reload, one second after the last call.
            pendingRunnable?.let { handler.removeCallbacks(it) }
            val reload = s_2(
                11, uniqueId, this
            ).also { pendingRunnable = it }
            handler.postDelayed(reload, 1000L)
        }
    }

    fun superCancel() {
        super.navigateUp()
    }

    override fun onDestroyView() {
        // The pending reload is dropped so it cannot run after the view is gone.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        try {
            receiver?.let { requireContext().unregisterReceiver(it) }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val newReceiver = NotificationBroadcastReceiver().also { receiver = it }
        // The receiver holds this fragment so a matching broadcast can reach it.
        newReceiver.fragment = this
        requireContext().registerReceiver(
            newReceiver, IntentFilter(
                getString(GarrodorStrings.notification_broadcast_receiver)
            )
        )
    }

    override fun onStart() {
        super.onStart()
        val title = getString(OutletStrings.verification_process)
        showActionBar(title, null, BaseActivity.defaultIcon, 0.0f, true)
    }

    companion object
}
