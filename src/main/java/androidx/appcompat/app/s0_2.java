package androidx.appcompat.app;

import androidx.fragment.app.Fragment;

/**
 * The app's delayed tasks on one screen that the build merged under one name. kind picks the task:
 * 28 (BlogDetailFragment) runs one second after the page's last resource loaded and shows the page
 * again. Other kinds (27 the PBB request's selection, 29 the video call's timeout) belong to their
 * screens.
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
            default:
                return;
        }
    }
}
