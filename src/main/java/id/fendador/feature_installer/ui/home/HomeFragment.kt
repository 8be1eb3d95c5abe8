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

import text.StringUtils

import compat.ReceiverCompat

import listeners.MenuItemListener

import java.util.ArrayList
import java.text.DateFormat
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
    val homeViewModel: HomeViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, HomeViewModelLazy(this, null, null))
    val operationalHourViewModel = lazy(
        LazyThreadSafetyMode.NONE, OperationalHourViewModelLazy(this, null, null, null))
    val createRequestViewModel: Lazy<CreateMyRequestViewModel> = lazy(
        LazyThreadSafetyMode.NONE, CreateMyRequestViewModelLazy(this, null, null, null))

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
        val bannerButton = binding.ivSponsor
        bannerButton.setOnClickListener(BannerClickListener(bannerButton, this))
        val contactButton = binding.llKabkot
        contactButton.setOnClickListener(ContactClickListener(contactButton, this))
        val moreButton = binding.tvMore
        moreButton.setOnClickListener(MoreClickListener(moreButton, this))
        val serviceButton = binding.rlNotif
        serviceButton.setOnClickListener(ServiceClickListener(serviceButton, this))
    }

    fun observeBinding() {
        // Observe the dashboard state using observeOnce
        homeViewModel.dashboardState.observeOnce(this, HomeStateHandler(this, 1))

        // The load starts after the observer is attached so the state it posts reaches
        // HomeStateHandler.
        val model = homeViewModel
        model.launchCoroutine(LoadUserDataLambda(model))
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
            fragment.createRequestViewModel.value.queueDaysLive.observeOnce(fragment, HomeStateHandler(fragment, 4))
            val requestViewModel = fragment.createRequestViewModel.value
            requestViewModel.launchCoroutine { CountVerifiedTaxObjectsLambda(requestViewModel).run() }
        }

        @JvmStatic
        fun onMenuClicked(fragment: HomeFragment, menuHome: MenuDomainDao) {
            menuHome.url?.let { url ->
                if (StringUtils.equals(url, fragment.getString(StringRes.other_tax_services), true)) {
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
                                .fromJson(selectedOpdStr, OpdDomainDao::class.java) as OpdDomainDao?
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
                                .toJson(listOpd))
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
        val count = AnalyticsUtils.getStoredVersion()
        try {
            if (count == 0) {
                PreferenceStore.remove(ValdevelApp.countKey)
            }
            binding.ivNotifNew.visibility = if (count == 0) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each section is hidden when its list is empty. Once initialized is true, only the
     * placeholder changes.
     */
    fun refreshViews() {
        binding.lvLoading.visibility = View.GONE
        if (!initialized) {
            binding.llGovServices.visibility = if (homeViewModel.menuItems.size == 0) View.GONE else View.VISIBLE
            binding.llNews.visibility = if (homeViewModel.pendingItems.size == 0) View.GONE else View.VISIBLE
            binding.llDailyServices.visibility = if (homeViewModel.recentItems.size == 0) View.GONE else View.VISIBLE
            updateEmptyState()
        }
    }

    /**
     * The service list and the empty view are mutually exclusive; exactly one of them is visible.
     */
    fun updateEmptyState() {
        binding.llNews.visibility = View.VISIBLE
        if (homeViewModel.pendingItems.size == 0) {
            binding.rvBlog.visibility = View.GONE
            binding.llBlogNotFound.visibility = View.VISIBLE
        } else {
            binding.rvBlog.visibility = View.VISIBLE
            binding.llBlogNotFound.visibility = View.GONE
        }
    }

    /**
     * The placeholder shows only when there are no menu items, and refreshViews hides it again.
     */
    fun hideSections() {
        if (homeViewModel.menuItems.size == 0) binding.lvLoading.visibility = View.VISIBLE
        if (!initialized) {
            binding.llGovServices.visibility = View.GONE
            binding.llNews.visibility = View.GONE
            binding.llDailyServices.visibility = View.GONE
            binding.llNews.visibility = View.GONE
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

    override fun onPause() {
        try {
            if (notificationReceiver != null) {
                requireContext().unregisterReceiver(notificationReceiver)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        notificationReceiver = null
        super.onPause()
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
            ReceiverCompat.registerReceiver(requireContext(), notificationReceiver,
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
        // Home draws its own header: the toolbar of the screen before it goes.
        hideActionBar()
        notifyActivity(BaseActivity.defaultStatusBar)

        // Check the stored update notifications and show the update prompt when needed
        val updateNotifier = UpdateNotifier()
        updateNotifier.context = context
        val builder = GsonBuilder()
        builder.setDateFormat(DateFormat.DEFAULT)
        builder.serializeNulls()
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
                                || !TextUtils.isEmpty(targetApi) && StringUtils.contains(targetApi, "" + notif.targetUrl, false))) {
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
                                || !TextUtils.isEmpty(targetApi) && StringUtils.contains(targetApi, "" + notif.targetUrl, false))) {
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
                                || !TextUtils.isEmpty(targetApi) && StringUtils.contains(targetApi, "" + notif.targetUrl, false))) {
                        // FORCE_DOWN is dropped when action is empty or does not match the key.
                        // Otherwise it follows the same version rule as UPDATE_APK.
                        if (!TextUtils.isEmpty(notif.action)) {
                            if (StringUtils.equals(notif.action, "YOUR_FORCE_DOWN_ACTION_KEY", false)) {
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
            binding.tvKabkotName.text = locationName
        }

        binding.ivSponsor.visibility = if (isSingleMode()) View.VISIBLE else View.GONE
        observeBinding()
        // The year comes from the device clock on each start.
        val year = Calendar.getInstance()[Calendar.YEAR]
        binding.tvCopyright.text = getString(StringRes.copyright, LoketHelper.getCopyRight(year))
        binding.tvCopyright.visibility = if (isSingleMode()) View.VISIBLE else View.INVISIBLE
        binding.cvSingleService.visibility = View.GONE

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Notification permission has to be requested at runtime from API 33 onward.
            PermissionHelper(context).requestAppPermissions(this, listOf(*arrayOf("notification")), 136)
        }
    }
}
