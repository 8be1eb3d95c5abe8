package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdevel.feature_garrodor.ui.jobfair.JobFairFragment;
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment;

/**
 * The app's search-box text watcher that the build merged under one name; kind picks what a change
 * does. Kind 6 (JobFairFragment): the pending search is dropped and the list is loaded again for the
 * new text on the next main-loop pass. Kind 7 (MyRequestFragment) does the same for the request
 * list, whose explicit loads drop the queued one.
 */
public final class r2_2 implements TextWatcher {
    public final Object target;
    public final int kind;

    public r2_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 6:
                JobFairFragment fragment = (JobFairFragment) target;
                if (fragment.pendingRunnable != null) {
                    fragment.mainHandler.removeCallbacks(fragment.pendingRunnable);
                }
                Runnable search = () -> fragment.loadRequests(true);
                fragment.pendingRunnable = search;
                fragment.mainHandler.post(search);
                return;
            case 7:
                MyRequestFragment requests = (MyRequestFragment) target;
                if (requests.getPendingRunnable() != null) {
                    requests.getMainHandler().removeCallbacks(requests.getPendingRunnable());
                }
                Runnable load = () -> requests.loadRequests(true);
                requests.setPendingRunnable(load);
                requests.getMainHandler().post(load);
                return;
            default:
                return;
        }
    }
}
