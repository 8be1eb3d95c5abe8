package id.fendador.bitung.fcm

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.PowerManager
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
                putExtra("START_CALL_ACTION", startCallAction)
                putExtra("CUSTOM_ACTION", customAction)
                putExtra("UID", uid)
                putExtra("CHANNEL", channel)
            }

            context.startActivity(intent)
        }
    }

    override fun onCallEnded() {
        val intent = Intent(this, InstallerVideoCallService::class.java).apply {
            action = "VCALL_STATE_DESTROY"
        }

        startService(intent)
    }

    override fun onCallConnected() {
        onCallEnded()
    }

    override fun onCallStateChanged() {
        onCallEnded()

        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager

        if (keyguardManager.isKeyguardLocked || !powerManager.isInteractive) {
            finishAffinity()
            finishAndRemoveTask()
        } else {
            finish()
        }
    }
}
