/*
 * Base for activities that build their own content view and share one toolbar setup. onCreate is
 * final and fixes the order: preInit, createContentView and setContentView, registering the
 * activity as ValdevelApp.currentActivity, saving launchIntent, locating the optional toolbar
 * views, setupViews, then provideNavHostFragment if no nav host is set yet. onResume registers the
 * activity again and logs a screen view, and onDestroy calls releaseResources before the framework
 * teardown. setupToolbar restyles the toolbar later, using the top padding that onCreate computed.
 */
package com.valdevel.component_base_feature

import app.config.AnalyticsUtils
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import basefeature.R.drawable as FormBuilderActions
import basefeature.R
import basefeature.R.color as TextColors
import com.valdevel.core.ValdevelApp
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import insets.WindowInsetsListener
import app.ui.DimensionUtils

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate after createContentView, so preInit and createContentView must not read
     * it; setupViews and later calls may.
     */
    lateinit var launchIntent: Intent
    var toolbar: Toolbar? = null
    /**
     * Computed in onCreate only when a toolbar_base view exists; otherwise it stays 0.
     */
    var toolbarTopPadding = 0
    var navHostFragment: NavHostFragment? = null
    /**
     * Found and hidden in onCreate; only the grey and green styles of setupToolbar show it.
     */
    var customToolbar: LinearLayout? = null
    var customToolbarBack: ImageView? = null

    /** The bottom sheet dialog a screen shows with BaseAppFragment.showBottomSheet. */
    var customSheet: android.app.Dialog? = null

    /** Closes the screen's bottom sheet dialog, if one is showing. */
    fun dismissBottomSheet() {
        customSheet?.dismiss()
        customSheet = null
    }
    var customToolbarTitle: TextView? = null
    var customToolbarSubtitle: TextView? = null

    abstract fun setupViews()
    abstract fun preInit()
    abstract fun releaseResources()
    abstract fun createContentView(): RelativeLayout

    /**
     * Any exception, such as when the layout lacks ll_toolbar_transparent, is caught and printed
     * instead of thrown.
     */
    fun hideTransparentToolbar() {
        try {
            (findViewById<View>(R.id.ll_toolbar_transparent) as LinearLayout).visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lets content draw under a transparent light status bar by replacing all system UI visibility
     * flags; the insets listener is set only if layoutId is found in the content view.
     */
    fun setupWindowInsets(layoutId: Int) {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        val view = findViewById<View>(layoutId)
        view?.let { ViewCompat.setOnApplyWindowInsetsListener(it, WindowInsetsListener(7)) }
    }

    /**
     * Called at the end of onCreate only while navHostFragment is still null; by default it
     * supplies none.
     */
    open fun provideNavHostFragment(): NavHostFragment? = null

    /** Whether the activity's bottom sheet may be hidden by dragging it down. */
    val bottomSheetFlag = false

    /** Receives the events that fragments send through BaseFragment.notifyActivity. */
    open fun handleFragmentEvent(position: Int) {}

    /**
     * Subclasses hook in through the abstract methods; this order is what lets createContentView
     * build bindings that setupViews then uses.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preInit()
        val view = createContentView()
        setContentView(view)
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        // Set again in onResume, so it follows whichever BaseActivity was shown last.
        ValdevelApp.currentActivity = this
        launchIntent = intent
        applyStatusBarMode(STATUS_LIGHT)
        try {
            toolbar = findViewById<View>(R.id.toolbar_base) as Toolbar?
            val llToolbarTransparent = findViewById<View>(R.id.ll_toolbar_transparent) as LinearLayout?
            if (toolbar != null) {
                // Top padding is the larger of the platform status bar height and 24 dp; a missing
                // or zero height falls back to 24 pixels. Example: a 63 px bar with dpToPx(24)
                // giving 72 results in 72.
                val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                var statusBarHeight = 0
                if (resourceId > 0) {
                    statusBarHeight = resources.getDimensionPixelSize(resourceId)
                }
                if (statusBarHeight == 0) statusBarHeight = 24
                toolbarTopPadding = DimensionUtils.dpToPx(24)
                if (statusBarHeight > toolbarTopPadding) {
                    toolbarTopPadding = statusBarHeight
                }
                val backIcon: Drawable? = ContextCompat.getDrawable(this, FormBuilderActions.ic_back)
                // When the drawable cannot be loaded, the resource id is passed instead.
                if (backIcon == null) {
                    val backIc: Int = FormBuilderActions.ic_back
                    if (toolbar != null) {
                        val ab = supportActionBar
                        ab?.setHomeAsUpIndicator(backIc)
                    }
                } else {
                    if (toolbar != null) {
                        val ab = supportActionBar
                        ab?.setHomeAsUpIndicator(backIcon)
                    }
                }
                toolbar?.setPadding(0, toolbarTopPadding, 0, 0)
                setSupportActionBar(toolbar)
                setHomeButtonEnabled(true)
            }

            customToolbar = findViewById<View>(R.id.ll_custom_toolbar) as LinearLayout?
            customToolbarBack = findViewById<View>(R.id.iv_custom_toolbar_back) as ImageView?
            customToolbarTitle = findViewById<View>(R.id.tv_custom_toolbar_title) as TextView?
            customToolbarSubtitle = findViewById<View>(R.id.tv_custom_toolbar_subtitle) as TextView?
            customToolbar?.visibility = View.GONE
        } catch (e: TypeCastException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        setupViews()
        if (navHostFragment == null) {
            navHostFragment = provideNavHostFragment()
        }
    }

    /**
     * Subclass cleanup goes in releaseResources, which runs before the framework's own teardown.
     */
    final override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        ValdevelApp.currentActivity = this
        AnalyticsUtils.logScreenView(javaClass.simpleName)
    }

    /**
     * Returns early without a toolbar. Every other path sets the up indicator and refreshes the
     * menu; a style matching no branch, e.g. 6, changes only elevation and the indicator. With the
     * back arrow hidden, the first four branches indent the toolbar 24 dp on the left instead.
     */
    fun setupToolbar(title: String?, subtitle: String?, style: Int, elevation: Float, showBack: Boolean) {
        if (toolbar == null) return
        val backIcon: Drawable? = ContextCompat.getDrawable(this, FormBuilderActions.ic_back)

        if (backIcon != null) {
            var leftPadding = 0
            if (!showBack) {
                leftPadding = DimensionUtils.dpToPx(24)
            }
            if (style == 0) {
                // Style 0: white text and icon on the primary colour
                this.title = title
                toolbar?.subtitle = subtitle
                toolbar?.setPadding(leftPadding, toolbarTopPadding, 0, 0)
                setHomeButtonEnabled(showBack)
                customToolbar?.visibility = View.GONE

                backIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP)
                toolbar?.setTitleTextColor(ContextCompat.getColor(this, TextColors.white_1))

                toolbar?.setSubtitleTextColor(ContextCompat.getColor(this, TextColors.white_1))
                toolbar?.elevation = elevation
                toolbar?.setBackgroundResource(0)
                toolbar?.setBackgroundColor(ContextCompat.getColor(this, TextColors.primary_1))
            } else if (style == STYLE_TRANSPARENT_BLACK || style == STYLE_TRANSPARENT_WHITE) {
                this.title = title
                toolbar?.subtitle = subtitle
                toolbar?.setPadding(leftPadding, toolbarTopPadding, 0, 0)
                setHomeButtonEnabled(showBack)
                customToolbar?.visibility = View.GONE

                if (style == STYLE_TRANSPARENT_BLACK) {
                    backIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP)
                } else {
                    backIcon.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP)
                    toolbar?.setTitleTextColor(ContextCompat.getColor(this, TextColors.white_1))
                    toolbar?.setSubtitleTextColor(ContextCompat.getColor(this, TextColors.white_1))
                }
                toolbar?.elevation = elevation
                toolbar?.setBackgroundResource(0)
                toolbar?.setBackgroundColor(ContextCompat.getColor(this, TextColors.transparent))
            } else if (style == STYLE_WHITE) {
                this.title = title
                toolbar?.subtitle = subtitle
                toolbar?.setPadding(leftPadding, toolbarTopPadding, 0, 0)
                setHomeButtonEnabled(showBack)
                customToolbar?.visibility = View.GONE

                backIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP)
                toolbar?.setTitleTextColor(ContextCompat.getColor(this, TextColors.black_2))

                toolbar?.setSubtitleTextColor(ContextCompat.getColor(this, TextColors.black_2))
                toolbar?.elevation = elevation
                toolbar?.setBackgroundResource(0)
                toolbar?.setBackgroundColor(ContextCompat.getColor(this, TextColors.white_1))
            } else if (style == STYLE_GREY) {
                this.title = null
                toolbar?.subtitle = null
                backIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP)
                toolbar?.setBackgroundResource(FormBuilderActions.img_toolbar_lite_grey)
                toolbar?.setPadding(0, 0, 0, 0)
                setHomeButtonEnabled(false)
                customToolbarBack?.visibility = if (showBack) View.VISIBLE else View.GONE
                val custom = customToolbar
                if (custom != null) {
                    custom.visibility = View.VISIBLE
                    customToolbarTitle!!.setTextColor(ContextCompat.getColor(this, TextColors.black_2))
                    customToolbarTitle!!.text = title
                    customToolbarSubtitle!!.text = subtitle
                    customToolbarSubtitle!!.setTextColor(ContextCompat.getColor(this, TextColors.black_2))
                    customToolbarBack!!.setImageDrawable(backIcon)
                }
            } else if (style == STYLE_GREEN) {
                this.title = null
                backIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP)
                toolbar?.subtitle = null
                toolbar?.setBackgroundResource(FormBuilderActions.img_toolbar_lite_green)
                toolbar?.setPadding(0, 0, 0, 0)
                setHomeButtonEnabled(false)
                customToolbarBack?.visibility = if (showBack) View.VISIBLE else View.GONE
                val custom = customToolbar
                if (custom != null) {
                    custom.visibility = View.VISIBLE
                    customToolbarTitle!!.setTextColor(ContextCompat.getColor(this, TextColors.white_1))
                    customToolbarTitle!!.text = title
                    customToolbarSubtitle!!.text = subtitle
                    customToolbarSubtitle!!.setTextColor(ContextCompat.getColor(this, TextColors.white_1))
                    customToolbarBack!!.setImageDrawable(backIcon)
                }
            }
            // Applied after every branch, so grey and green, which skip it inside, also get the
            // requested elevation.
            toolbar?.elevation = elevation
            val ab = supportActionBar
            ab?.setHomeAsUpIndicator(backIcon)
        } else {
            val backIc: Int = FormBuilderActions.ic_back
            toolbar?.let {
                val ab = supportActionBar
                ab?.setHomeAsUpIndicator(backIc)
            }
        }
        invalidateOptionsMenu()
    }

    /**
     * Does nothing when onCreate found no toolbar, even if an action bar exists.
     */
    fun setHomeButtonEnabled(enabled: Boolean) {
        if (toolbar != null) {
            val ab = supportActionBar
            ab?.setDisplayHomeAsUpEnabled(enabled)
            supportActionBar?.invalidateOptionsMenu()
        }
    }

    /**
     * Replaces every system UI visibility flag rather than adding one, so calling it after
     * setupWindowInsets drops the fullscreen layout flag; any mode other than STATUS_LIGHT clears
     * all flags.
     */
    fun applyStatusBarMode(mode: Int) {
        val decorView = window.decorView
        if (mode == STATUS_LIGHT) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility = 0
        }
    }

    companion object {
        /**
         * Style codes for setupToolbar; 0, which has no name here, selects white text on the
         * primary colour.
         */
        const val STYLE_WHITE = 1
        const val STYLE_TRANSPARENT_BLACK = 2
        const val STYLE_GREEN = 3
        const val STYLE_GREY = 4
        const val STYLE_TRANSPARENT_WHITE = 5

        /**
         * Only this mode makes applyStatusBarMode keep the light status bar flag.
         */
        const val STATUS_LIGHT = 1
        // notifyActivity positions of the screens that show the bottom navigation bar
        // (BaseAppActivity.handleFragmentEvent); 0 or any other value hides the bar.
        const val defaultStatusBar = 1 // home
        const val DEFAULT_STATE = 2 // blog
        const val ACTIVITY_MENU = 3
        const val HEADER_MODE = 4 // inbox
        const val STATE_NOTIFICATION = 5
        const val ACTION_CHANGE_NAVIGATION = 6 // profile

        /**
         * All the aliases below equal 1, so passing any of them to setupToolbar selects the
         * STYLE_WHITE branch.
         */
        const val defaultToolbarStyle = STYLE_WHITE

        // Toolbar styles that screens pass to BaseAppFragment.navigate and showActionBar.
        const val DEFAULT_NAVIGATION = defaultToolbarStyle
        const val DEFAULT_TOOLBAR_TYPE = defaultToolbarStyle
        const val NAVIGATION_TYPE = defaultToolbarStyle
        const val NAVIGATION_BACK = defaultToolbarStyle
        const val TOOLBAR_TYPE_BACK = defaultToolbarStyle
        const val NAV_BACK_WITH_RESULTS = defaultToolbarStyle
        const val headerStyle = defaultToolbarStyle
        const val backIcon = defaultToolbarStyle
        const val homeAsUpIcon = defaultToolbarStyle
        const val navigationIcon = defaultToolbarStyle
        const val defaultIcon = defaultToolbarStyle
        const val defaultTitle = defaultToolbarStyle
        const val actionBarStyle = defaultToolbarStyle
        const val toolbarType = defaultToolbarStyle
        /**
         * Both are 0, the value setupToolbar treats as white text on the primary colour.
         */
        const val TITLE_COLOR = 0
        const val toolbarColor = 0
        /** The content starts at the top of the screen, under a see-through toolbar. */
        const val toolbarStyle = STYLE_TRANSPARENT_WHITE
    }
}
