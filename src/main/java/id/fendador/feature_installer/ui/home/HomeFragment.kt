package id.fendador.feature_installer.ui.home

import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.OpdDomainDao

import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_notif.NotifDao
import com.valdevel.component_notif.NotificationBroadcastReceiver
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_common.data.MenuDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel

import com.google.gson.GsonBuilder

import app.fragment.actions.ViewBindingProperty

import app.ui.layout.LayoutIds
import app.resources.StringResources as StringRes
import app.download.PermissionHelper

import homeinternal.BannerClickListener
import homeinternal.ContactClickListener
import app.home.CreateMyRequestViewModelLazy
import app.home.HomeLayoutBinder
import app.home.HomeStateHandler
import app.home.HomeViewModelLazy
import app.home.LoadUserDataLambda
import homeinternal.MoreClickListener
import app.home.OperationalHourViewModelLazy
import homeinternal.ServiceClickListener

import createrequest.CountVerifiedTaxObjectsLambda

import databinding.FragmentHomeBinding

import kotlin.LazyThreadSafetyMode

import update.DataUpdateListener
import update.UpdateNotifier

import helper.LoketHelper

import app.config.AnalyticsUtils
import app.config.PreferenceStore

import delegates.LazyFactory

import collections.ListFactory

import text.StringReplacer
import text.StringUtils

import defaults.DefaultLazyInitializer

import compat.ReceiverRegistrar

import listeners.MenuItemListener

import java.util.ArrayList
import java.util.Calendar

/**
 * HomeFragment is responsible for displaying the main dashboard of the application.
 */
open class HomeFragment : BaseAppFragment(), DataUpdateListener, MenuItemListener {

    /** Bind UI using ViewBindingProperty. */
    val bindingDelegate = ViewBindingProperty(HomeLayoutBinder)

    /**
     * Resolved through bindingDelegate on every access rather than stored in a field.
     */
    val binding: FragmentHomeBinding
        get() = bindingDelegate.bind(this) as FragmentHomeBinding

    /** View models, resolved lazily. */
    val viewModel: HomeViewModel by LazyFactory.create(
        LazyThreadSafetyMode.SYNCHRONIZED, HomeViewModelLazy(this, null, null))
    val operationalHourViewModel by LazyFactory.create(
        LazyThreadSafetyMode.NONE, OperationalHourViewModelLazy(this, null, DefaultLazyInitializer, null))
    val createMyRequestViewModel: CreateMyRequestViewModel by LazyFactory.create(
        LazyThreadSafetyMode.NONE, CreateMyRequestViewModelLazy(this, null, DefaultLazyInitializer, null))

    /** Data tracking. */

    var notificationReceiver: NotificationBroadcastReceiver? = null
    var localGovtDomainDao: LocalGovtDomainDao? = null
    /**
     * Read by isDataReady; while false, checked actions show a wait toast instead of running.
     */
    var dataLoaded = false
    var categoryDao: CategoryDomainDao? = null

    /**
     * Default values. onStart replaces screenWidth with the display width in pixels.
     */
    var menuColumns = 4
    var screenWidth = 100

    override fun getLayoutId(): Int = LayoutIds.fragment_home

    override fun onInitialize() {
    }

    override fun setupListeners() {
        val bannerButton = binding.bannerButton
        bannerButton.setOnClickListener(BannerClickListener(bannerButton, this))
        val contactButton = binding.contactButton
        contactButton.setOnClickListener(ContactClickListener(contactButton, this))
        val moreButton = binding.moreButton
        moreButton.setOnClickListener(MoreClickListener(moreButton, this))
        val serviceButton = binding.serviceButton
        serviceButton.setOnClickListener(ServiceClickListener(serviceButton, this))
    }

    fun observeBinding() {
        // Observe the dashboard state using observeOnce
        viewModel.dashboardState.observeOnce(this, HomeStateHandler(this, 1))

        // The load starts after the observer is attached so the state it posts reaches
        // HomeStateHandler.
        val model = viewModel
        model.launch(LoadUserDataLambda(model, null))
    }

    /**
     * Any broadcast only refreshes the badge; the payload string is ignored.
     */
    override fun onDataUpdated(s: String) {
        updateTopBanner()
    }

    override fun navigateUp() {
        handleBackPress()
    }

    override fun onCancelled() {
    }

    override fun onCompleted() {
    }

    companion object {
        @JvmStatic
        fun observeRequests(fragment: HomeFragment) {
            // The observer is attached before the count is launched so its result is delivered.
            fragment.createMyRequestViewModel.queueDays.observeOnce(fragment, HomeStateHandler(fragment, 4))
            val requestViewModel = fragment.createMyRequestViewModel
            requestViewModel.launch(CountVerifiedTaxObjectsLambda(requestViewModel, null))
        }

        @JvmStatic
        fun onMenuClicked(fragment: HomeFragment, menuHome: MenuDomainDao) {
            menuHome.url?.let { url ->
                if (StringReplacer.matches(url, fragment.getString(StringRes.other_tax_services), true)) {
                    val createRequestItemsUrl = ValdevelApp.context!!
                        .getString(
                            StringRes.feature_garrodor_create_request_services,
                            ValdevelApp.context!!.getString(StringRes.service))
                    var selectedOpd: OpdDomainDao? = null
                    // A missing or unparsable OPD_WITH_TAX leaves selectedOpd null, and navigation
                    // still goes ahead without a new filter.
                    try {
                        val selectedOpdStr = PreferenceStore.getString("OPD_WITH_TAX")
                        if (!TextUtils.isEmpty(selectedOpdStr)) {
                            selectedOpd = ValdevelApp.gson
                                .c(OpdDomainDao::class.java, selectedOpdStr) as OpdDomainDao?
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Stores a one-element list as FILTER_OPD_SERVICES. When no OPD is stored, any
                    // earlier filter value stays untouched.
                    if (selectedOpd != null) {
                        val listOpd: MutableCollection<OpdDomainDao> = ArrayList()
                        listOpd.add(selectedOpd)
                        PreferenceStore.putString("FILTER_OPD_SERVICES",
                            ValdevelApp.gson
                                .k(listOpd))
                    }
                    try {
                        // view is null before onCreateView and after onDestroyView, and navigation
                        // is skipped then.
                        if (null != fragment.view) {
                            fragment.navigateToUri(true, Uri.parse(createRequestItemsUrl))
                        }
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        if (null != fragment.view) {
                            fragment.navigateToUri(true, Uri.parse(url))
                        }
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Helper methods
     */
    fun isDataReady() = dataLoaded || run {
        // Reached only while dataLoaded is false, so the caller gets false and the user sees the
        // wait message.
        Toast.makeText(requireContext(),
            "${getString(StringRes.please_wait)}, ${getString(StringRes.retrieve_data)}", Toast.LENGTH_SHORT).show()
        false
    }

    /**
     * Called from onResume and from every broadcast. A zero count hides the badge and also clears
     * the stored count key.
     */
    fun updateTopBanner() {
        val count = AnalyticsUtils.getCount()
        try {
            if (count == 0) {
                PreferenceStore.remove(ValdevelApp.countKey)
            }
            binding.notificationBadge.visibility = if (count == 0) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each section is hidden when its list is empty. Once initialized is true, only the
     * placeholder changes.
     */
    fun refreshViews() {
        binding.placeholderView.visibility = View.GONE
        if (!initialized) {
            binding.menuSection.visibility = if (viewModel.menuItems.size == 0) View.GONE else View.VISIBLE
            binding.pendingSection.visibility = if (viewModel.pendingItems.size == 0) View.GONE else View.VISIBLE
            binding.recentSection.visibility = if (viewModel.recentItems.size == 0) View.GONE else View.VISIBLE
            updateEmptyState()
        }
    }

    /**
     * The service list and the empty view are mutually exclusive; exactly one of them is visible.
     */
    fun updateEmptyState() {
        binding.contentSection.visibility = View.VISIBLE
        if (viewModel.serviceItems.size == 0) {
            binding.serviceList.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.serviceList.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }

    /**
     * The placeholder shows only when there are no menu items, and refreshViews hides it again.
     */
    fun hideSections() {
        if (viewModel.menuItems.size == 0) binding.placeholderView.visibility = View.VISIBLE
        if (!initialized) {
            binding.menuSection.visibility = View.GONE
            binding.pendingSection.visibility = View.GONE
            binding.recentSection.visibility = View.GONE
            binding.contentSection.visibility = View.GONE
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * caught so teardown continues.
     */
    override fun onDestroyView() {
        try {
            if (notificationReceiver != null) {
                requireContext().unregisterReceiver(notificationReceiver)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // statusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent status flag cleared.
        try {
            if (activity is BaseActivity) {
                val window = (activity as BaseActivity).window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = android.graphics.Color.TRANSPARENT
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        notifyActivity(BaseActivity.defaultStatusBar)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A new receiver is created on each resume, with this fragment as its listener.
        notificationReceiver = NotificationBroadcastReceiver().apply {
            listener = this@HomeFragment
        }

        // Android 13 (API 33) added export flags for runtime-registered receivers, hence the
        // separate registration path.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerReceiver(requireContext(), notificationReceiver,
                IntentFilter(getString(StringRes.notification_broadcast_receiver)))
        } else {
            requireContext().registerReceiver(notificationReceiver,
                IntentFilter(getString(StringRes.notification_broadcast_receiver)))
        }

        // Refreshes the badge right away instead of waiting for the next broadcast.
        updateTopBanner()
    }

    override fun onStart() {
        // Parsed before super.onStart. An empty or unparsable area leaves localGovtDomainDao null,
        // which later redirects to location selection.
        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        localGovtDomainDao = if (!TextUtils.isEmpty(selectedArea)) {
            try {
                ValdevelApp.gson.fromJson(selectedArea, LocalGovtDomainDao::class.java) as LocalGovtDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        super.onStart()
        notifyActivity(BaseActivity.defaultStatusBar)

        // Check the stored update notifications and show the update prompt when needed
        val updateNotifier = UpdateNotifier()
        updateNotifier.context = context
        val builder = GsonBuilder()
        builder.b = 2
        builder.g = true
        val gson = builder.create()
        val notifierContext = updateNotifier.context
        if (notifierContext != null) {
            // A stored target API overrides the built-in URL. With the literal "prod" only the
            // last URL can be chosen.
            var targetApi = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
            if (TextUtils.isEmpty(targetApi)) {
                targetApi = if ("prod" == "dev") {
                    "https://testapi.portal.example/"
                } else if ("prod" == "demo") {
                    "https://demo.api.portal.example/"
                } else {
                    "https://api.portal.example/"
                }
            }
            val updateApk = PreferenceStore.getOptionalString("UPDATE_APK")
            var installedVersion = ""
            if (!TextUtils.isEmpty(updateApk)) {
                try {
                    val notif = gson.fromJson(updateApk, NotifDao::class.java) as NotifDao?
                    updateNotifier.notif = notif
                    // The entry applies when its targetUrl is empty or StringUtils.includes
                    // matches it against the API URL. Other entries stay stored and are ignored.
                    if (notif != null && (TextUtils.isEmpty(notif.targetUrl)
                                || !TextUtils.isEmpty(targetApi) && StringUtils.includes(targetApi, "" + notif.targetUrl, false))) {
                        val versionName: String = try {
                            notifierContext.packageManager.getPackageInfo(notifierContext.packageName, 0).versionName!!
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            ""
                        }
                        val latestVersion = "" + notif.version
                        // Any difference prompts, not only a newer version: installed "1.2.0" with
                        // stored "1.3.0" prompts, while stored "1.2.0" or an empty version deletes
                        // UPDATE_APK.
                        if (!TextUtils.isEmpty(notif.version) && versionName != latestVersion) {
                            updateNotifier.show()
                        } else {
                            PreferenceStore.remove("UPDATE_APK")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This entry is never removed in this method, so it prompts on every start while it
            // targets this API.
            val updateUrl = PreferenceStore.getOptionalString("UPDATE_URL")
            if (!TextUtils.isEmpty(updateUrl)) {
                try {
                    val notif = gson.fromJson(updateUrl, NotifDao::class.java) as NotifDao?
                    updateNotifier.notif = notif
                    if (notif != null && (TextUtils.isEmpty(notif.targetUrl)
                                || !TextUtils.isEmpty(targetApi) && StringUtils.includes(targetApi, "" + notif.targetUrl, false))) {
                        updateNotifier.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Each entry sets updateNotifier.notif right before its own show(), so each prompt
            // uses its own notification.
            val forceDown = PreferenceStore.getOptionalString("FORCE_DOWN")
            if (!TextUtils.isEmpty(forceDown)) {
                try {
                    val notif = gson.fromJson(forceDown, NotifDao::class.java) as NotifDao?
                    updateNotifier.notif = notif
                    if (notif != null && (TextUtils.isEmpty(notif.targetUrl)
                                || !TextUtils.isEmpty(targetApi) && StringUtils.includes(targetApi, notif.targetUrl, false))) {
                        // FORCE_DOWN is dropped when action is empty or does not match the key.
                        // Otherwise it follows the same version rule as UPDATE_APK.
                        if (!TextUtils.isEmpty(notif.action)) {
                            if (StringReplacer.matches(notif.action, "YOUR_FORCE_DOWN_ACTION_KEY", false)) {
                                try {
                                    installedVersion = notifierContext.packageManager
                                        .getPackageInfo(notifierContext.packageName, 0).versionName!!
                                } catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                }
                                val latestVersion = "" + notif.version
                                if (!TextUtils.isEmpty(notif.version) && installedVersion != latestVersion) {
                                    updateNotifier.show()
                                } else {
                                    PreferenceStore.remove("FORCE_DOWN")
                                }
                            } else {
                                PreferenceStore.remove("FORCE_DOWN")
                            }
                        } else {
                            PreferenceStore.remove("FORCE_DOWN")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Replaces the default screenWidth of 100 with the full display width in pixels.
        val defaultMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(defaultMetrics)
        screenWidth = defaultMetrics.widthPixels

        // With no stored area the screen goes to location selection, and the rest of onStart still
        // runs.
        if (localGovtDomainDao == null) {
            if (null != view) {
                navigateToUri(true, Uri.parse(getString(StringRes.feature_selected_main_location)))
            }
        } else {
            val locationName = LoketHelper.getLocationNameByKey(localGovtDomainDao!!.name)
            binding.locationText.text = locationName
        }

        binding.bannerButton.visibility = if (isSingleMode()) View.VISIBLE else View.GONE
        observeBinding()
        // The year comes from the device clock on each start.
        val year = Calendar.getInstance()[Calendar.YEAR]
        binding.copyrightText.text = getString(StringRes.copyright, LoketHelper.getCopyRight(year))
        binding.copyrightText.visibility = if (isSingleMode()) View.VISIBLE else View.INVISIBLE
        binding.extraView.visibility = View.GONE

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Notification permission has to be requested at runtime from API 33 onward.
            PermissionHelper(context).request(this, ListFactory.of(*arrayOf("notification")), 136)
        }
    }
}
