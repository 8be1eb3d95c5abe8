package listeners

import android.view.View
import com.valdevel.feature_vcall.ui.VideoCallActivity

/** Reject on the incoming-call screen: the ringing stops and the screen closes. */
class RejectClickListener(private val view: View, private val activity: VideoCallActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onCallStateChanged()
    }
}
