package binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valdevel.component_design.LollipopWebView;

/** Views of layout_videocall (VideoCallActivity binds them by hand). */
public final class VideoCallBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btnPickup;
    public final Button btnReject;
    public final TextView btnSwitchCamera;
    public final ConstraintLayout clFullscreenIncomingCall;
    public final ConstraintLayout clIncall;
    public final LottieAnimationView lvLoading;
    public final TextView tvCalling;
    public final TextView tvLoading;
    public final LollipopWebView wvJitsi;

    /** The same views under the names the shared web view client and dialog listener use. */
    public final LollipopWebView webView;
    public final LottieAnimationView loadingAnimation;
    public final TextView loadingLabel, officerPanel;

    public VideoCallBinding(ConstraintLayout rootView, Button btnPickup, Button btnReject, TextView btnSwitchCamera,
                            ConstraintLayout clFullscreenIncomingCall, ConstraintLayout clIncall, LottieAnimationView lvLoading,
                            TextView tvCalling, TextView tvLoading, LollipopWebView wvJitsi) {
        this.rootView = rootView;
        this.btnPickup = btnPickup;
        this.btnReject = btnReject;
        this.btnSwitchCamera = btnSwitchCamera;
        this.clFullscreenIncomingCall = clFullscreenIncomingCall;
        this.clIncall = clIncall;
        this.lvLoading = lvLoading;
        this.tvCalling = tvCalling;
        this.tvLoading = tvLoading;
        this.wvJitsi = webView = wvJitsi;
        this.loadingAnimation = lvLoading;
        this.loadingLabel = tvLoading;
        this.officerPanel = tvCalling;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
