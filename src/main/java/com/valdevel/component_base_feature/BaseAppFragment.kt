package com.valdevel.component_base_feature

import android.app.Activity
import android.content.Context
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

    /** Finishes the activity in front, or [context] itself when it is an activity. */
    fun finishCurrentActivity(context: Context) {
        val current = activity ?: context as? Activity
        current?.finish()
    }
}
