/*
 * Receives each emitted state, casts it to e_2 and maps its g() status to a call on the
 * AbstractProgressFragment. Status 0 calls t(-100), 1–4 and 9 call u(a(), h()), 5 calls r(), 6
 * calls t(c()) and 7 calls s(). Status 8 hands the state to moduleHolder.d with an
 * ActivityResultHandler of variant 2.
 */
package app.navigation.progress;

import android.content.IntentSender;

import androidx.lifecycle.k0_2;
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment;

import w1.o_2;
import xe.b_2;
import xe.e_2;

public final class ProgressStateObserver implements k0_2 {

    public final AbstractProgressFragment fragment;
    public final o_2 moduleHolder;

    public ProgressStateObserver(AbstractProgressFragment abstractProgressFragment, o_2 moduleHolder) {
        this.fragment = abstractProgressFragment;
        this.moduleHolder = moduleHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        e_2 progressState2 = (e_2) obj;
        // When d() is true the observer passes itself to moduleHolder.a.h, and the current status
        // is still handled below either way.
        if (progressState2.d()) {
            this.moduleHolder.a.h(this);
        }
        int status = progressState2.g();
        AbstractProgressFragment abstractProgressFragment = this.fragment;
        switch (status) {
            case 0:
                abstractProgressFragment.t(-100);
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 9:
                progressState2.g();
                abstractProgressFragment.u(progressState2.a(), progressState2.h());
                return;
            case 5:
                abstractProgressFragment.r();
                return;
            case 6:
                abstractProgressFragment.t(progressState2.c());
                return;
            case 7:
                abstractProgressFragment.s();
                return;
            case 8:
                // Status 8 falls back to t(-100) both when moduleHolder.d is null and when its d
                // call throws IntentSender.SendIntentException.
                try {
                    b_2 resolutionHandler = this.moduleHolder.d;
                    if (resolutionHandler == null) {
                        abstractProgressFragment.t(-100);
                        return;
                    } else {
                        resolutionHandler.d(progressState2, new ActivityResultHandler(abstractProgressFragment, 2));
                        return;
                    }
                } catch (IntentSender.SendIntentException unused) {
                    abstractProgressFragment.t(-100);
                    return;
                }
            // Any other status is ignored.
            default:
                return;
        }
    }
}
