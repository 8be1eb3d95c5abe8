/*
 * Carries out one of two follow-up actions on a GroupDetailFragment, chosen by kind. Kind 0
 * removes the fragment's pendingRunnable from uiHandler and then starts observeData. Any other
 * kind removes the fragment's delayedAction from delayHandler. Then, if the view model has no
 * error and has pending elements, it registers a one-time observer and launches an external-data
 * load for the current form.
 */
package app.group;

import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel;
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment;

import createrequest.ExternalDataLoadJob;

public final class GroupDetailTask implements Runnable {
    public final int kind;
    public final GroupDetailFragment fragment;

    public GroupDetailTask(GroupDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Any nonzero kind is treated the same as 1.
        switch (this.kind!= 0 ? 1 : 0) {
            case 0:
                GroupDetailFragment groupDetailFragment = this.fragment;
                Runnable runnable = groupDetailFragment.pendingRunnable;
                if (runnable != null) {
                    // Removing the queued runnable stops a second, stale run from firing after
                    // this one.
                    groupDetailFragment.uiHandler.removeCallbacks(runnable);
                }
                groupDetailFragment.observeData();
                break;
            default:
                GroupDetailFragment fragment2 = this.fragment;
                GroupDetailTask local = fragment2.delayedAction;
                if (local != null) {
                    fragment2.delayHandler.removeCallbacks(local);
                }
                // Both conditions must hold: an error or an empty pending list skips the load.
                if (!fragment2.getViewModel().getHasError() && fragment2.getViewModel().getPendingElements().size() > 0) {
                    ExternalDataViewModel viewModel = fragment2.getViewModel();
                    // The one-time observer is attached before the load job is launched.
                    viewModel.getPendingElementsLive().observeOnce(fragment2, new ViewStateObserver(fragment2, 1));
                    // A form id of -1 is passed when the fragment has no form.
                    int formId = -1;
                    if (fragment2.form != null) {
                        formId = fragment2.form.getFormId();
                    }
                    ExternalDataViewModel viewModel2 = fragment2.getViewModel();
                    viewModel2.launchCoroutine(new ExternalDataLoadJob(viewModel2, formId));
                    break;
                } else {
                    break;
                }
        }
    }
}
