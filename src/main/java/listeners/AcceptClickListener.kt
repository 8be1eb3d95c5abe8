package listeners

import android.view.View
import com.valdevel.feature_vcall.ui.VideoCallActivity

/** Pick-up on the incoming-call screen: the ringing stops and the call page starts. */
class AcceptClickListener(private val view: View, private val activity: VideoCallActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onCallConnected()
        activity.checkPermissionsAndStart()
    }
}
