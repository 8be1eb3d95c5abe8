/*
 * Click handler for the verification screen that, after passing the click to LoadingIndicator,
 * chooses from the fragment's ticket status: 0 or 1 calls loadTicket and any other status calls
 * superCancel.
 */
package efd.outlet.verification;

import android.view.View;

import co.id.valdevel.domain_garrodor.data.TicketDomainDao;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_efd.ui.outlet.OutletVerificationFragment;

import ui.LoadingIndicator;

public final class OutletVerificationClickListener implements View.OnClickListener {
    public final OutletVerificationFragment fragment;

    public OutletVerificationClickListener(View view, OutletVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        TicketDomainDao ticket = this.fragment.ticket;
        // With no ticket loaded the click does nothing beyond the LoadingIndicator call.
        if (ticket != null) {
            int status = ticket.getStatus();
            if (status == 1 || status == 0) {
                this.fragment.loadTicket();
            } else {
                this.fragment.superCancel();
            }
        }
    }
}
