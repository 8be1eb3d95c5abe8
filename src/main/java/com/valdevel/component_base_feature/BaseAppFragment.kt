package com.valdevel.component_base_feature

import android.app.Activity
import android.content.Context
import android.view.View
import app.network.NetworkUtil
import app.resources.StringResources

/**
 * Base of the app's screens inside BaseAppActivity: adds the connection guard and the activity
 * helpers that the screens share to BaseFragment.
 */
abstract class BaseAppFragment : BaseFragment() {

    /**
     * Runs [block] when a network is available; otherwise shows the no-connection sheet and runs
     * nothing.
     */
    fun runWhenConnected(block: () -> Unit) {
        if (NetworkUtil.isNetworkAvailable()) block()
        else showNoInternetSheet()
    }

    /** Shows the activity's error sheet with the no-connection message. */
    fun showNoInternetSheet() {
        (activity as? BaseAppActivity)?.showError(getString(StringResources.error_message_no_internet))
    }

    /** Shows the activity's error sheet with the no-connection message and a retry action. */
    fun showNoInternetSheet(retry: (() -> Unit)?) {
        showErrorSheet(getString(StringResources.error_message_no_internet), retry)
    }

    /** Shows [error]'s message on the activity's error sheet, with a retry action when given. */
    fun showErrorWithRetry(error: Throwable?, retry: (() -> Unit)? = null) {
        showErrorSheet(error?.localizedMessage, retry)
    }

    /** Shows [message] on the activity's error sheet. */
    fun showErrorMessage(message: String?) {
        (activity as? BaseAppActivity)?.showError(message)
    }

    /**
     * Shows the activity's error sheet; with [retry], its positive action reads "try again",
     * collapses the sheet and runs [retry].
     */
    private fun showErrorSheet(message: String?, retry: (() -> Unit)?) {
        val appActivity = activity as? BaseAppActivity ?: return
        appActivity.showError(message)
        if (retry != null) {
            val action = appActivity.binding.tvBottomSheetTextActionPositive
            action.text = getString(StringResources.try_again)
            action.visibility = View.VISIBLE
            action.setOnClickListener {
                appActivity.collapseBottomSheet()
                retry()
            }
        }
    }

    /** Shows the activity's loading overlay, which covers the screen. */
    fun showOverlay() {
        (activity as? BaseAppActivity)?.binding?.rlLoading?.visibility = View.VISIBLE
    }

    fun hideOverlay() {
        (activity as? BaseAppActivity)?.binding?.rlLoading?.visibility = View.GONE
    }

    fun isOverlayVisible(): Boolean =
        (activity as? BaseAppActivity)?.binding?.rlLoading?.visibility == View.VISIBLE

    val overlayVisible: Boolean
        get() = isOverlayVisible()

    /** The loading state of a screen is the activity's overlay. */
    fun showLoading() = showOverlay()

    fun hideLoading() = hideOverlay()

    /**
     * Sets up the action bar with [title], [subtitle], one of BaseActivity's toolbar styles and
     * [elevation], with the back button shown.
     */
    fun navigate(title: String?, subtitle: String?, style: Int = 0, elevation: Float = 0f) {
        showActionBar(title, subtitle, style, elevation, true)
    }

    /** Back from a screen with nothing below it on the back stack: leaves the activity. */
    fun handleBackPress() {
        activity?.finish()
    }

    /** Runs [action] on every click of the view. */
    fun View.onClick(action: () -> Unit) {
        setOnClickListener { action() }
    }

    /** Called on every start, after the one-time setup hooks. */
    open fun onFragmentReady() {
    }

    override fun onStartExtra() {
        super.onStartExtra()
        onFragmentReady()
    }

    /** One-time view setup; runs as onViewReady. */
    open fun initView() {
    }

    /** One-time listener setup; runs as setupListeners. */
    open fun initClickListener() {
    }

    /** One-time data loading; runs as onInitData. */
    open fun initData() {
    }

    override fun onViewReady() {
        initView()
    }

    override fun setupListeners() {
        initClickListener()
    }

    override fun onInitData() {
        initData()
    }

    /** Finishes the activity in front, or [context] itself when it is an activity. */
    fun finishCurrentActivity(context: Context) {
        val current = activity ?: context as? Activity
        current?.finish()
    }
}
