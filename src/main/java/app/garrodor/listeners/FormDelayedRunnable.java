/*
 * Runs one of two delayed jobs for the request-form fragment, chosen by the type given at
 * construction. Each branch first removes a pending runnable from one of the fragment's handlers.
 * Type 0 then refreshes the external data. Every other type starts loading the pending
 * external-data elements for the current form, with an observer attached to the pending-elements
 * data.
 */
package app.garrodor.listeners;

import createrequest.ExternalDataLoadJob;

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;

/**
 * Runnables posted by the form fragment.
 * Type 0 = pendingRunnable (loadExternalData with removeCallbacks).
 * Any other type = deferredTask (external data load).
 */
public final class FormDelayedRunnable implements Runnable {

    public final int type;
    public final CreateMyRequestFragment fragment;

    public FormDelayedRunnable(CreateMyRequestFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // pending element refresh runnable
                if (fragment.getPendingRunnable() != null) {
                    // The pending runnable is removed from the timeout handler before the refresh,
                    // so a queued copy does not fire again later.
                    fragment.getTimeoutHandler().removeCallbacks(fragment.getPendingRunnable());
                }
                fragment.refreshExternalData();
                break;
            default:
                // deferred external data task
                if (fragment.getPendingRunnableExtDataLink() != null) {
                    // This uses the main handler and the external-data link runnable, not the
                    // timeout handler used in case 0.
                    fragment.getMainHandler().removeCallbacks(fragment.getPendingRunnableExtDataLink());
                }
                // The load is skipped when the view model reports an error or has no pending
                // elements, so an empty list never starts a job.
                if (!fragment.getExternalDataViewModel().getHasError() && fragment.getExternalDataViewModel().getPendingElements().size() > 0) {
                    // The observer is registered before the job is launched, so it is already
                    // attached when the load begins.
                    fragment.getExternalDataViewModel().getPendingElementsLive().observeOnce(fragment, new CreateMyRequestStateHandler(fragment, 3));
                    FormBuilderDomainDao formBuilder1 = fragment.getCreateViewModel().getFormBuilder();
                    // When no form builder is loaded, the job receives -1 in place of a form id.
                    int serviceId = formBuilder1 == null ? -1 : formBuilder1.getFormId();
                    ExternalDataViewModel model = fragment.getExternalDataViewModel();
                    model.launchCoroutine(new ExternalDataLoadJob(model, serviceId));
                }
                break;
        }
    }
}
