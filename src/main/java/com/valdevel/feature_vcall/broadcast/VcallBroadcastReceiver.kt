/*
 * Forwards the action string carried by an incoming broadcast to whatever callback has been
 * assigned to the public field. The extra's key comes from a string resource, so without a context
 * no key can be resolved and the callback gets an empty string. Exceptions are printed and
 * swallowed.
 */
package com.valdevel.feature_vcall.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.resources.StringResources
import vcall.VcallCallback

class VcallBroadcastReceiver : BroadcastReceiver() {

    var callback: VcallCallback? = null

    override fun onReceive(context: Context?, intent: Intent) {
        // Stays empty when the extra is missing, so the callback is still called with "".
        var action = ""
        if (context != null) {
            try {
                val stringExtra = intent.getStringExtra(context.getString(StringResources.pass_data))
                if (stringExtra != null) {
                    action = stringExtra
                }

                if (callback != null) {
                    callback?.onVcallAction(action)
                }
            } catch (exception: RuntimeException) {
                exception.printStackTrace()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else {
            if (callback != null) {
                callback?.onVcallAction("")
            }
        }
    }

    companion object
}
