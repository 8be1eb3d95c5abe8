/*
 * Carries out one of two follow-up actions on a GroupFormFragment, chosen by kind. Kind 0 removes
 * the fragment's pendingRunnable from mainHandler and then calls observeExternalData. Any other
 * kind removes the fragment's delayedTask from delayHandler. Then, only when the view model
 * reports no error and a non-empty pending list, it attaches a one-time ViewStateObserver and
 * launches an external-data load job for the form.
 */
package app.group;

import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel;
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment;

import createrequest.ExternalDataLoadJob;

public final class GroupFormTask implements Runnable {
    public final int kind;
    public final GroupFormFragment fragment;

    public GroupFormTask(GroupFormFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Every nonzero kind collapses to 1 and takes the default branch.
        switch (this.kind!= 0 ? 1 : 0) {
            case 0:
                GroupFormFragment groupFormFragment = this.fragment;
                Runnable runnable = groupFormFragment.pendingRunnable;
                if (runnable != null) {
                    // Removing the queued runnable keeps it from also running later.
                    groupFormFragment.mainHandler.removeCallbacks(runnable);
                }
                groupFormFragment.observeExternalData();
                break;
            default:
                GroupFormFragment fragment2 = this.fragment;
                GroupFormTask local = fragment2.delayedTask;
                if (local != null) {
                    fragment2.delayHandler.removeCallbacks(local);
                }
                // An error flag or an empty pending list ends the task without loading.
                if (!fragment2.getViewModel().getHasError() && fragment2.getViewModel().getPendingElements().size() > 0) {
                    ExternalDataViewModel viewModel = fragment2.getViewModel();
                    viewModel.getPendingElementsLive().observeOnce(fragment2, new ViewStateObserver(fragment2, 3));
                    // -1 is passed as the form id when the fragment's form is null.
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
