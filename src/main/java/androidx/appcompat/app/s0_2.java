package androidx.appcompat.app;

import androidx.fragment.app.Fragment;

/**
 * The app's delayed tasks on one screen that the build merged under one name. kind picks the task:
 * 28 (BlogDetailFragment) runs one second after the page's last resource loaded and shows the page
 * again. Other kinds (27 the PBB request's selection) belong to their screens; 29 ends a video call the
 * officer did not pick up.
 */
public final class s0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public s0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28:
                s_2.showPage((Fragment) target);
                return;
            case 29: {
                // The officer has not picked up within the wait: the call ends.
                com.valdevel.feature_vcall.ui.VideoCallActivity activity = (com.valdevel.feature_vcall.ui.VideoCallActivity) target;
                if (activity.callState == 0) activity.endCall();
                return;
            }
            default:
                return;
        }
    }
}
