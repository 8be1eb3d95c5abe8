/*
 * Video-call screen built on VideoCallActivity. startCall launches it in a new task and passes its
 * parameters as extras. Each of the three call-lifecycle hooks sends VCALL_STATE_DESTROY to
 * InstallerVideoCallService. When the call state changes, the screen also closes, and it removes
 * its whole task when the device is locked or the screen is off.
 */
package id.fendador.bitung.fcm

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import app.resources.R
import com.valdevel.feature_vcall.ui.VideoCallActivity

class InstallerVideoCallActivity : VideoCallActivity() {

    companion object {
        fun startCall(
            startCallAction: Int,
            customAction: Int,
            context: Context,
            uid: String?,
            channel: String?
        ) {
            val intent = Intent(context, InstallerVideoCallActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Under the names VideoCallActivity reads: the ringing notification to cancel, the
                // action (0 shows the incoming-call screen), the room and the display name.
                putExtra(context.getString(R.string.pass_parent_id), startCallAction)
                putExtra(context.getString(R.string.pass_action), customAction)
                putExtra(context.getString(R.string.pass_id), uid)
                putExtra(context.getString(R.string.pass_data), channel)
            }

            context.startActivity(intent)
        }
    }

    /**
     * Only an action is sent, with no extras, and InstallerVideoCallService reacts to it.
     */
    override fun onCallEnded() {
        val intent = Intent(this, InstallerVideoCallService::class.java).apply {
            action = "VCALL_STATE_DESTROY"
        }

        startService(intent)
    }

    /**
     * Connecting sends the same destroy action as ending a call.
     */
    override fun onCallConnected() {
        onCallEnded()
    }

    override fun onCallStateChanged() {
        onCallEnded()

        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager

        // isInteractive is false when the screen is off. In that case, or when locked,
        // finishAffinity closes this task's activities and finishAndRemoveTask drops the task from
        // recents. An unlocked, awake device just finishes this activity.
        if (keyguardManager.isKeyguardLocked || !powerManager.isInteractive) {
            finishAffinity()
            finishAndRemoveTask()
        } else {
            finish()
        }
    }
}
