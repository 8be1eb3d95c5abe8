package chrome

import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import com.valdevel.feature_vcall.ui.VideoCallActivity

/**
 * Chrome client of the call page (kind 1: VideoCallActivity). The page may use the camera and
 * microphone the activity was granted, and it reports the conference events as console messages
 * carrying the activity's markers.
 */
class VcallWebChromeClient(private val activity: VideoCallActivity, private val kind: Int) : WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest) {
        activity.runOnUiThread { request.grant(request.resources) }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val message = consoleMessage.message() ?: return super.onConsoleMessage(consoleMessage)
        activity.runOnUiThread {
            when {
                // Someone else joined: the call is answered, the no-answer timeout is dropped.
                message.contains(activity.participantJoinedEvent) -> {
                    activity.callState = VideoCallActivity.INITIAL_STATE
                    activity.timeoutRunnable?.let { activity.mainHandler.removeCallbacks(it) }
                    activity.binding?.tvCalling?.visibility = android.view.View.GONE
                }
                message.contains(activity.conferenceLeftEvent) || message.contains(activity.closingLogMessage) ->
                    if (!activity.isFinishing) activity.endCall()
            }
        }
        return super.onConsoleMessage(consoleMessage)
    }
}
