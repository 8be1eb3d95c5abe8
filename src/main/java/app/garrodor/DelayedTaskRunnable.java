/*
 * Runs one of two follow-up steps for DetailMyRequestFragment, chosen by the mode given at
 * construction. Each branch first removes its own queued runnable from the matching handler, so a
 * queued copy does not run again after this one.
 */
package app.garrodor;

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;

import createrequest.ExternalDataLoadJob;

/**
 * Runs a delayed task of the fragment: mode 0 loads the external data, any other mode loads the
 * pending external data elements of the ticket's form
 */
public final class DelayedTaskRunnable implements Runnable {

    public final DetailMyRequestFragment fragment;

    public final int mode;

    public DelayedTaskRunnable(DetailMyRequestFragment f, int i) {
        this.fragment = f;
        this.mode = i;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                if (this.fragment.getDelayedTask() != null) {
                    this.fragment.getDelayHandler().removeCallbacks(this.fragment.getDelayedTask());
                }

                this.fragment.loadExternalData();
                break;
            default:
                if (this.fragment.getDeferredTask() != null) {
                    this.fragment.getTaskHandler().removeCallbacks(this.fragment.getDeferredTask());
                }

                // A previous load error stops the pending-element step, so nothing is observed or
                // launched.
                if (this.fragment.getExternalDataViewModel().getHasError()) {
                    return;
                }

                if (this.fragment.getExternalDataViewModel().getPendingElements().size() > 0) {
                    // The observer is tied to the fragment's lifecycle and reacts when the pending
                    // elements value changes.
                    this.fragment.getExternalDataViewModel().getPendingElementsLive()
                            .observe(this.fragment, (androidx.lifecycle.Observer) new StateHandlerRef(this.fragment, 1));

                    FormBuilderDomainDao dao = this.fragment.getMTicket().getFormBuilderResult();
                    // The form id falls back to -1 when the ticket has no form builder result. A
                    // ticket whose result has form id 7 passes 7 to the load job.
                    final int ticketFormId = dao != null ? dao.getFormId() : -1;

                    final ExternalDataViewModel model = this.fragment.getExternalDataViewModel();
                    model.launchCoroutine(new ExternalDataLoadJob(model, ticketFormId));
                }
        }
    }
}
