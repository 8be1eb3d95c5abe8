/*
 * Receives an ActivityResult and, when its o field is 0, calls s() on the held
 * AbstractProgressFragment. ProgressStateObserver creates it with variant 2 as the callback for
 * its status 8 resolution.
 */
package app.navigation.progress;

import androidx.activity.result.ActivityResult;
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment;

public final class ActivityResultHandler implements d.a_2 {
    public final int variant;
    public final AbstractProgressFragment fragment;

    public ActivityResultHandler(AbstractProgressFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        // Both branches do the same work, so variant 0 and any other value behave alike. A
        // non-zero o leaves the fragment untouched, and an argument that is not an ActivityResult
        // fails the cast.
        switch (this.variant) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.o == 0) {
                    this.fragment.s();
                    return;
                }
                return;
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                if (activityResult2.o == 0) {
                    this.fragment.s();
                    return;
                }
                return;
        }
    }
}
