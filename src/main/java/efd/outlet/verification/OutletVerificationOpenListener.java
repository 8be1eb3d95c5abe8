/*
 * Opens outlet registration for the verification fragment's ticket by filling the registration
 * link format string with ticket fields and navigating to the parsed Uri.
 */
package efd.outlet.verification;

import android.net.Uri;
import android.view.View;

import co.id.valdevel.domain_garrodor.data.TicketDomainDao;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_efd.ui.outlet.OutletVerificationFragment;


import ui.LoadingIndicator;

import kotlin.text.StringsKt;

public final class OutletVerificationOpenListener implements View.OnClickListener {
    public final OutletVerificationFragment fragment;

    public OutletVerificationOpenListener(View view, OutletVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        TicketDomainDao ticket = this.fragment.ticket;
        // Nothing happens without a ticket or while the fragment has no view to navigate from.
        if (ticket != null && this.fragment.getView() != null) {
            OutletVerificationFragment outletVerificationFragment = this.fragment;
            // Format arguments are the category with each space turned into an underscore, then
            // OPD id, ticket category id and estimation, in that order; a category "Food Court"
            // becomes "Food_Court", and false makes the replace case-sensitive.
            outletVerificationFragment.navigateToUri(true,
                    Uri.parse(outletVerificationFragment.getString(app.resources.StringResources.feature_outlet_registration,
                    StringsKt.replace(ticket.getCategory(), " ", "_", false), Integer.valueOf(ticket.getOpdId()),
                    Integer.valueOf(ticket.getTicketCategoryId()), Integer.valueOf(ticket.getEstimation()))));
        }
    }
}
