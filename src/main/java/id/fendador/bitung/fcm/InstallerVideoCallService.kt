/*
 * Supplies the app-specific parts of VcallService. Accepting a call and showing the full-screen
 * call both launch InstallerVideoCallActivity, with the message's targetUrl as uid and the
 * applicant string as channel, and differ only in the action they pass. buildContentIntent turns a
 * link into a notification tap target, using the same host rewriting and ticket-detail parsing as
 * FCMService. Any other text points at the splash destination. Starting an incoming call and
 * rejecting a call do nothing here.
 */
package id.fendador.bitung.fcm

import android.app.PendingIntent
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import app.resources.R
import app.resources.ViewIds
import ui.LoadingIndicator
import com.valdevel.component_notif.NotifDao
import com.valdevel.feature_vcall.ui.VideoCallActivity
import id.fendador.bitung.ui.AppActivity
import vcall.VcallService

class InstallerVideoCallService : VcallService() {

    override fun startIncomingCall() {
        // no impl
    }

    /**
     * A null NotifDao launches nothing. This method passes VideoCallActivity.INITIAL_STATE as the
     * action, while showFullscreenCall passes 0.
     */
    override fun acceptCall(reason: NotifDao?, startCallAction: Int) {
        reason?.let {
            InstallerVideoCallActivity.startCall(
                startCallAction = startCallAction,
                customAction = VideoCallActivity.INITIAL_STATE,
                context = this@InstallerVideoCallService,
                uid = LoadingIndicator.orEmpty(it.targetUrl),
                channel = getString(R.string.applicant)
            )
        }
    }

    override fun showFullscreenCall(reason: NotifDao?, startCallAction: Int) {
        reason?.let {
            InstallerVideoCallActivity.startCall(
                startCallAction = startCallAction,
                customAction = 0,
                context = this@InstallerVideoCallService,
                uid = LoadingIndicator.orEmpty(it.targetUrl),
                channel = getString(R.string.applicant)
            )
        }
    }

    override fun rejectCall() {
        // no impl
    }

    /**
     * Returns the AppActivity launcher unless a deep link can be built. Failures are logged and
     * the earlier value is returned.
     */
    override fun buildContentIntent(contentText: String): PendingIntent {
        val main = Intent(applicationContext, AppActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        var contentIntent: PendingIntent = PendingIntent.getActivity(
            this, 0, main,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // contentText is treated as a link. For example, a ticket-detail link ending in "57/"
        // opens detailMyRequestFragment with pass_ticket_id 57. A non-numeric ending throws in
        // toInt, which leaves the AppActivity intent in place.
        val newTarget = contentText
            .replace("test.portal.example", "portal.example")
            .replace("demo.portal.example", "portal.example")

        if (newTarget.contains("https://portal.example/citizen/pelayanan-detail/")) {
            try {
                val idTiket = newTarget
                    .replace("https://portal.example/citizen/pelayanan-detail/", "")
                    .replace("/", "")

                val bundle = bundleOf(
                    "pass_ticket_id" to idTiket.toInt()
                )
                contentIntent = NavDeepLinkBuilder(this)
                    .setGraph(R.xml.navigation_installer)
                    .setDestination(ViewIds.detailMyRequestFragment)
                    .setArguments(bundle)
                    .createPendingIntent()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                // Any other text opens the splash destination of the same navigation graph.
                contentIntent = NavDeepLinkBuilder(this)
                    .setGraph(R.xml.navigation_installer)
                    .setDestination(R.id.splashFragment)
                    .createPendingIntent()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return contentIntent
    }
}
