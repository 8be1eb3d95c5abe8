package listeners

import android.view.View
import com.valdevel.feature_vcall.ui.VideoCallActivity

/** Switches between the front and back camera in the call page. */
class SwitchCameraClickListener(private val view: View, private val activity: VideoCallActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.binding?.wvJitsi?.evaluateJavascript("api.executeCommand('toggleCamera')", null)
    }
}
