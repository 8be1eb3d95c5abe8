/*
 * BaseAppActivity builds the shared main-screen shell: it inflates the main layout, checks each
 * required view by id, wraps them in ActivityMainBinding, and then wires a bottom sheet, a chip
 * navigation bar, a floating button and a pick-media panel. setupViews and every helper read the
 * lateinit binding, so createContentView has to have run first. provideNavHostFragment installs
 * the subclass's navigation graph and hides the bottom bar and the wizard strip on every
 * destination change. handleFragmentEvent shows the bar again for the screen in front. The bottom
 * sheet acts as a message panel: resetBottomSheet clears it and showError fills and expands it.
 */
package com.valdevel.component_base_feature

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.fragment.actions.ActionClickListener
import app.fragment.actions.ActivityRefreshClickListener
import app.resources.StringResources as AppResourceKeys
import app.fragment.actions.BottomSheetCollapseClickListener
import app.BottomSheetStateCallback
import app.fragment.actions.CallbackClickListener
import basefeature.R.drawable as DrawableIds
import app.fragment.actions.LayoutResources
import app.fragment.actions.LoggingClickListener
import app.resources.ViewIds
import app.resources.ViewIds as ToolbarIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ismaeldivita.chipnavigation.ChipNavigationBar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import databinding.ActivityMainBinding

/**
 * Open so that subclasses can supply a graph through getNavGraphId, while the lifecycle hooks it
 * overrides stay final.
 */
open class BaseAppActivity : BaseActivity() {
    /**
     * Assigned only inside createContentView, and only once every required view has been found;
     * any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Created in setupViews from binding.llBottomSheet, so collapseSheetOrRun, showError and
     * resetBottomSheet depend on setupViews having run.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    lateinit var floatingButton: FloatingActionButton
    lateinit var bottomNavigationLayout: RelativeLayout
    lateinit var chipNavigationBar: ChipNavigationBar
    
    /**
     * Receives the next onActivityResult and is cleared right after that single delivery, even
     * when the delivery throws.
     */
    var resultFragment: Fragment? = null
    
    /**
     * The same instance is added in setupViews and resetBottomSheet and removed in
     * releaseResources; removal works by matching this instance.
     */
    val bottomSheetCallback = BottomSheetStateCallback(this, 0)
    
    final override fun setupViews() {
        // Must come before collapseBottomSheet below, which reads bottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.llBottomSheet)
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.isHideable = bottomSheetFlag
        // The cancel icon gets a BottomSheetCollapseClickListener built from the icon and this
        // activity.
        binding.ivBottomSheetCancel.setOnClickListener(BottomSheetCollapseClickListener(binding.ivBottomSheetCancel, this))
        collapseBottomSheet()
        floatingButton = binding.floatingButton
        bottomNavigationLayout = binding.rlBottomNavigation
        chipNavigationBar = binding.chipNavigationBar
        // The bar's entries open their screens: each menu item's id is its destination's id.
        chipNavigationBar.setMenuResource(basefeature.R.menu.bottom_navigation_menu)
        chipNavigationBar.setOnItemSelectedListener(object : ChipNavigationBar.OnItemSelectedListener {
            override fun onItemSelected(id: Int) {
                val navController = navHostFragment?.navController
                // Reselecting the entry of the current screen does nothing, and if there is no nav
                // host or controller the safe calls skip navigation entirely.
                if (navController?.currentDestination?.id != id) navController?.navigate(id)
            }
        })
        
        setupWindowInsets(
            ViewIds.rl_parent_activity
        )
        
        // Pick Media
        hideVoidView()
    }
    
    final override fun preInit() {
        // NOT IMPLEMENTED
    }
    
    /**
     * Hides the loading view and detaches the bottom sheet callback.
     */
    final override fun releaseResources() {
        binding.rlLoading.visibility = View.GONE
        // Removes the callback added in setupViews and in resetBottomSheet.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
    }
    
    /**
     * Inflates activity_main and binds its views; throws if a required view is missing.
     * @return base activity layout
     */
    final override fun createContentView(): RelativeLayout {
        // Inflated with no parent, so the caller decides where the returned root is attached.
        val view = layoutInflater.inflate(LayoutResources.activity_main, null, false)
        // missingId always holds the id being checked, so the throw at the end can name the first
        // view that was not found.
        var missingId = ViewIds.baseToolbarLayout
        // If the included toolbar itself is absent, control falls past this block to the final
        // throw, which names baseToolbarLayout.
        val toolbarView = ViewBindings.findChildViewById(view, missingId) as View?
        if (toolbarView != null) {
            // Views of the included toolbar layout
            var toolbarMissingId = ToolbarIds.iv_custom_toolbar_back
            // Each failed lookup returns false from the labelled run and leaves toolbarMissingId
            // on the id that failed.
            val toolbarComplete = run toolbar@{
                if ((ViewBindings.findChildViewById(toolbarView, toolbarMissingId) as ImageView?) == null) return@toolbar false
                toolbarMissingId = ToolbarIds.ll_custom_toolbar
                if ((ViewBindings.findChildViewById(toolbarView, toolbarMissingId) as LinearLayout?) == null) return@toolbar false
                toolbarMissingId = ToolbarIds.ll_toolbar_transparent
                if ((ViewBindings.findChildViewById(toolbarView, toolbarMissingId) as LinearLayout?) == null) return@toolbar false
                // Root of the included toolbar layout
                toolbarView as RelativeLayout
                // After the cast above, toolbarView is smart-cast to RelativeLayout; a root of
                // another type throws ClassCastException instead of the missing-view error.
                toolbarMissingId = ToolbarIds.toolbar_base
                if ((ViewBindings.findChildViewById(toolbarView, toolbarMissingId) as Toolbar?) == null) return@toolbar false
                toolbarMissingId = ToolbarIds.tv_custom_toolbar_subtitle
                if ((ViewBindings.findChildViewById(toolbarView, toolbarMissingId) as TextView?) == null) return@toolbar false
                toolbarMissingId = ToolbarIds.tv_custom_toolbar_title
                if ((ViewBindings.findChildViewById(toolbarView, toolbarMissingId) as TextView?) == null) return@toolbar false
                true
            }
            if (!toolbarComplete) {
                // Turns the failing id into its resource name for the exception message.
                val resourceName = toolbarView.resources.getResourceName(toolbarMissingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            
            // Returns null at the first missing view, with missingId still set to that view's id.
            // Some views (cl_parent_activity, fr_holder, pb_loading, rl_content) are only checked
            // for presence and are not stored in the binding.
            val root = run views@{
                missingId = ViewIds.bottom_navigation
                val bottomNavigation = ViewBindings.findChildViewById(view, missingId) as ChipNavigationBar?
                    ?: return@views null
                missingId = ViewIds.cl_parent_activity
                if ((ViewBindings.findChildViewById(view, missingId) as CoordinatorLayout?) == null) return@views null
                missingId = ViewIds.fab_bottom
                val fabBottom = ViewBindings.findChildViewById(view, missingId) as FloatingActionButton?
                    ?: return@views null
                missingId = ViewIds.fr_holder
                if ((ViewBindings.findChildViewById(view, missingId) as FragmentContainerView?) == null) return@views null
                missingId = ViewIds.iv_bottom_sheet
                val ivBottomSheet = ViewBindings.findChildViewById(view, missingId) as ImageView?
                    ?: return@views null
                missingId = ViewIds.iv_bottom_sheet_cancel
                val ivBottomSheetCancel = ViewBindings.findChildViewById(view, missingId) as ImageView?
                    ?: return@views null
                missingId = ViewIds.iv_pick_media_camera
                val ivPickMediaCamera = ViewBindings.findChildViewById(view, missingId) as ImageView?
                    ?: return@views null
                missingId = ViewIds.ll_bottom_sheet
                val llBottomSheet = ViewBindings.findChildViewById(view, missingId) as LinearLayout?
                    ?: return@views null
                missingId = ViewIds.ll_bottom_sheet_additional
                val llBottomSheetAdditional = ViewBindings.findChildViewById(view, missingId) as LinearLayout?
                    ?: return@views null
                missingId = ViewIds.ll_bottom_sheet_void
                val llBottomSheetVoid = ViewBindings.findChildViewById(view, missingId) as View?
                    ?: return@views null
                missingId = ViewIds.ll_main_toolbar
                val llMainToolbar = ViewBindings.findChildViewById(view, missingId) as LinearLayout?
                    ?: return@views null
                missingId = ViewIds.ll_pick_media
                val llPickMedia = ViewBindings.findChildViewById(view, missingId) as LinearLayout?
                    ?: return@views null
                missingId = ViewIds.ll_pick_media_camera
                val llPickMediaCamera = ViewBindings.findChildViewById(view, missingId) as LinearLayout?
                    ?: return@views null
                missingId = ViewIds.ll_pick_media_file
                val llPickMediaFile = ViewBindings.findChildViewById(view, missingId) as LinearLayout?
                    ?: return@views null
                missingId = ViewIds.ll_wizard_under_toolbar
                val llWizardUnderToolbar = ViewBindings.findChildViewById(view, missingId) as LinearLayout?
                    ?: return@views null
                missingId = ViewIds.pb_loading
                if ((ViewBindings.findChildViewById(view, missingId) as ProgressBar?) == null) return@views null
                missingId = ViewIds.rl_bottom_navigation
                val rlBottomNavigation = ViewBindings.findChildViewById(view, missingId) as RelativeLayout?
                    ?: return@views null
                missingId = ViewIds.rl_content
                if ((ViewBindings.findChildViewById(view, missingId) as RelativeLayout?) == null) return@views null
                missingId = ViewIds.rl_loading
                val rlLoading = ViewBindings.findChildViewById(view, missingId) as RelativeLayout?
                    ?: return@views null
                missingId = ViewIds.rl_main_fragment
                val rlMainFragment = ViewBindings.findChildViewById(view, missingId) as RelativeLayout?
                    ?: return@views null
                // The inflated root must be a RelativeLayout, and it fills two slots of the
                // binding constructor.
                val rootLayout = view as RelativeLayout
                missingId = ViewIds.tv_bottom_sheet_detail
                val tvBottomSheetDetail = ViewBindings.findChildViewById(view, missingId) as TextView?
                    ?: return@views null
                missingId = ViewIds.tv_bottom_sheet_text_action_negative
                val tvBottomSheetTextActionNegative = ViewBindings.findChildViewById(view, missingId) as TextView?
                    ?: return@views null
                missingId = ViewIds.tv_bottom_sheet_text_action_positive
                val tvBottomSheetTextActionPositive = ViewBindings.findChildViewById(view, missingId) as TextView?
                    ?: return@views null
                missingId = ViewIds.tv_bottom_sheet_title
                val tvBottomSheetTitle = ViewBindings.findChildViewById(view, missingId) as TextView?
                    ?: return@views null
                missingId = ViewIds.tv_pick_media_camera
                val tvPickMediaCamera = ViewBindings.findChildViewById(view, missingId) as TextView?
                    ?: return@views null
                missingId = ViewIds.tv_pick_media_close
                val tvPickMediaClose = ViewBindings.findChildViewById(view, missingId) as TextView?
                    ?: return@views null
                // Reached only when every lookup above has succeeded, so the binding never holds a
                // missing view.
                binding = ActivityMainBinding(
                    rootLayout, bottomNavigation, fabBottom, ivBottomSheet, ivBottomSheetCancel,
                    ivPickMediaCamera, llBottomSheet, llBottomSheetAdditional, llBottomSheetVoid, llMainToolbar,
                    llPickMedia, llPickMediaCamera, llPickMediaFile, llWizardUnderToolbar,
                    rlBottomNavigation, rlLoading, rlMainFragment, rootLayout,
                    tvBottomSheetDetail, tvBottomSheetTextActionNegative, tvBottomSheetTextActionPositive,
                    tvBottomSheetTitle, tvPickMediaCamera, tvPickMediaClose
                )
                rootLayout
            }
            // A null root means a view was missing, and execution falls through to the throw with
            // missingId.
            if (root != null) return root
        }
        // Reached either when the toolbar include is absent or when the views block returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    /**
     * Sets the graph from getNavGraphId on the nav host fragment.
     * @return navHostFragment, or null when there is no graph or it can't be set.
     */
    final override fun provideNavHostFragment(): NavHostFragment? {
        try {
            // With the default getNavGraphId this is null. The inner return exits
            // provideNavHostFragment directly with the fragment.
            return getNavGraphId()?.let { navId ->
                return (supportFragmentManager.findFragmentById(
                    ViewIds.fr_holder
                ) as NavHostFragment).also {
                    // Inflates the subclass's graph and sets it with no start arguments; this
                    // replaces any graph the host already had.
                    val graph = it.navController
                        .navInflater
                        .inflate(navId)
                    it.navController.setGraph(graph, null)
                    // Every screen starts without the bottom bar and the steps; those that have them
                    // say so when they start (handleFragmentEvent, showStepper).
                    it.navController.addOnDestinationChangedListener { _, _, _ ->
                        bottomNavigationLayout.visibility = View.GONE
                        // Both views are hidden before the new screen reports its position through
                        // handleFragmentEvent.
                        binding.llWizardUnderToolbar.visibility = View.GONE
                    }
                }
            }
        } catch (e: TypeCastException) {
            // Reached when, for example, fr_holder holds no fragment and casting null to
            // NavHostFragment throws. The trace is printed and the method returns null.
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        return null
    }
    
    /**
     * Shows the bottom navigation bar, with the screen's entry marked, when the screen in front
     * reports its position; a report from a screen no longer in front (home's, as its view goes)
     * changes nothing. 0 and unknown positions hide the bar.
     */
    override fun handleFragmentEvent(position: Int) {
        // Maps each position constant to its destination id. If two constants were equal, the
        // first matching branch would win. For example, a position equal to ACTIVITY_MENU maps to
        // activityFragment.
        val destination = when (position) {
            defaultStatusBar -> ViewIds.homeFragment
            DEFAULT_STATE -> ViewIds.blogFragment
            ACTIVITY_MENU -> ViewIds.activityFragment
            HEADER_MODE -> ViewIds.inboxFragment
            STATE_NOTIFICATION -> ViewIds.myNotificationFragment
            ACTION_CHANGE_NAVIGATION -> ViewIds.profileFragment
            else -> 0
        }
        // Any position that is not listed gives 0 and hides the bar.
        if (destination == 0) {
            bottomNavigationLayout.visibility = View.GONE
        } else if (navHostFragment?.navController?.currentDestination?.id == destination) {
            bottomNavigationLayout.visibility = View.VISIBLE
            chipNavigationBar.setItemSelected(destination, true)
        }
    }

    /**
     * onActivityResult is deprecated on the activity, so the suppression keeps the override free
     * of warnings.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Errors raised inside the fragment's handler are printed and not rethrown, so the
            // reset below always runs.
            resultFragment?.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        resultFragment = null
    }
    
    /**
     * Collapses the sheet if it is expanded, otherwise runs the action.
     */
    fun collapseSheetOrRun(action: () -> Unit) {
        // Only the expanded state is collapsed; collapsed, hidden, dragging or settling states run
        // the action instead.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) bottomSheetBehavior.setState(
            BottomSheetBehavior.STATE_COLLAPSED
        )
        else action()
    }
    
    fun showError(message: String?) {
        // Clears earlier content and hides the sheet first, so no title, buttons or extra views
        // from a previous use remain.
        resetBottomSheet()
        binding.llBottomSheet.visibility = View.VISIBLE
        binding.llBottomSheetVoid.visibility = View.VISIBLE
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        binding.ivBottomSheet.setImageResource(DrawableIds.img_action_failed)
        binding.tvBottomSheetTitle.text = getString(AppResourceKeys.sorry)
        // TextUtils.isEmpty is true for both null and "", so either one shows the generic retry
        // message.
        binding.tvBottomSheetDetail.text = if (TextUtils.isEmpty(message)) getString(AppResourceKeys.error_message_something_went_wrong_please_try_again) else message
        // Both action texts are hidden, which leaves the cancel icon (made visible by
        // resetBottomSheet) as the sheet's only control.
        binding.tvBottomSheetTextActionNegative.visibility = View.GONE
        binding.tvBottomSheetTextActionPositive.visibility = View.GONE
    }
    
    /** Asks whether to leave the screen; [action] runs on yes. */
    fun confirmBack(action: () -> Unit) {
        // A null listener on the negative button only dismisses the dialog; the action runs only
        // on the positive button.
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(getString(basefeature.R.string.leave_page_question))
            .setPositiveButton(getString(AppResourceKeys.yes)) { _, _ -> action() }
            .setNegativeButton(getString(AppResourceKeys.no), null)
            .show()
    }

    /**
     * Collapses without changing visibility or content.
     */
    fun collapseBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }
    
    /**
     * Hides llPickMedia, the pick-media panel, not llBottomSheetVoid.
     */
    fun hideVoidView() {
        binding.llPickMedia.visibility = View.GONE
    }
    
    fun isVoidViewVisible(): Boolean {
        // Checks the same llPickMedia panel that hideVoidView hides.
        return binding.llPickMedia.visibility == View.VISIBLE
    }
    
    fun resetBottomSheet() {
        val layoutParams = binding.llBottomSheet.layoutParams
        // Sets the height back to WRAP_CONTENT when layout params exist, undoing any fixed height
        // a caller set; assigning the params back applies the change.
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.llBottomSheet.layoutParams = layoutParams
        binding.llBottomSheet.visibility = View.GONE
        binding.llBottomSheetVoid.visibility = View.GONE
        binding.ivBottomSheetCancel.visibility = View.VISIBLE
        // Clearing the bitmap and then setting resource 0 removes whatever image a previous caller
        // set, whichever way it was set.
        binding.ivBottomSheet.setImageBitmap(null)
        binding.ivBottomSheet.setImageResource(0)
        binding.tvBottomSheetTitle.text = null
        binding.tvBottomSheetDetail.text = null
        binding.tvBottomSheetTextActionNegative.visibility = View.GONE
        binding.tvBottomSheetTextActionNegative.text = null
        binding.tvBottomSheetTextActionPositive.visibility = View.GONE
        binding.tvBottomSheetTextActionPositive.text = null
        binding.ivBottomSheet.visibility = View.VISIBLE
        binding.tvBottomSheetTitle.visibility = View.VISIBLE
        binding.tvBottomSheetDetail.visibility = View.VISIBLE
        // Drops any custom views that callers added to the additional container.
        binding.llBottomSheetAdditional.removeAllViews()
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        // Adds the shared callback again on every reset.
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }
    
    /**
     * The default null makes provideNavHostFragment return null; subclasses return a graph
     * resource to get navigation.
     */
    open fun getNavGraphId(): Int? {
        return null
    }
    
    fun setupPickMediaOptions(
        isCamera: Boolean,
        onCamera: () -> Unit,
        onFile: () -> Unit
    ) {
        // Setup Content
        if (isCamera)
            // isCamera chooses both the icon and the label of the first option: camera when true,
            // picture when false.
            binding.ivPickMediaCamera.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.img_camera))
        else
            binding.ivPickMediaCamera.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.img_picture))
        if (isCamera) binding.tvPickMediaCamera.text = getString(AppResourceKeys.camera)
        else binding.tvPickMediaCamera.text = getString(AppResourceKeys.picture)
        
        // Setup Listeners
        binding.llPickMedia.setOnClickListener(LoggingClickListener(
            binding.llPickMedia
        ))
        // The panel becomes visible before the option listeners are attached; all of this runs
        // synchronously on the calling thread.
        binding.llPickMedia.visibility = View.VISIBLE
        // onCamera is wrapped in a CallbackClickListener and onFile below in an
        // ActionClickListener, each built with its row view.
        binding.llPickMediaCamera.setOnClickListener(CallbackClickListener(
            binding.llPickMediaCamera,
            onCamera
        ))
        binding.llPickMediaFile.setOnClickListener(ActionClickListener(
            binding.llPickMediaFile,
            onFile
        ))
        // The close text gets an ActivityRefreshClickListener built with this activity, not a call
        // to hideVoidView.
        binding.tvPickMediaClose.setOnClickListener(ActivityRefreshClickListener(
            binding.tvPickMediaClose,
            this
        ))
    }
}
