/*
 * Starts a new submission from the ticket shown in the detail fragment. The ticket is copied by a
 * Gson round trip with its send status forced to 0. The copy is then passed to CreateFormLauncher
 * together with its category, TicketCategoryId, OpdId and form builder result.
 */
package app.garrodor;

import android.view.View;

import co.id.valdevel.domain_garrodor.data.TicketDomainDao;

import app.garrodor.listeners.CreateFormLauncher;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;
import com.google.gson.Gson;

import ui.LoadingIndicator;
import text.StringReplacer;

/**
 * Opens the create form with a copy of the ticket whose send status is reset to 0
 */
public final class ResendTicketClickListener implements View.OnClickListener {

    public final DetailMyRequestFragment fragment;

    public ResendTicketClickListener(View v, DetailMyRequestFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(final View v) {
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }

        final DetailMyRequestFragment fragOut = this.fragment;

        if (fragOut.getMTicket() != null) {
            final Gson gs = ValdevelApp.Companion.getGson();

            String bindParent = gs.toJson(fragOut.getMTicket());
            // Both key spellings are rewritten; for example, the text "sendStatus":1 becomes
            // "sendStatus":0. The match is on the exact text, so it relies on Gson's compact
            // output with no space after the colon.
            bindParent = StringReplacer.replace(bindParent, "SendStatus\":1", "SendStatus\":0", false);
            bindParent = StringReplacer.replace(bindParent, "sendStatus\":1", "sendStatus\":0", false);
            // Parsing yields a separate ticket object, so the fragment's own ticket keeps its send
            // status.
            final TicketDomainDao ticket = gs.fromJson(bindParent, TicketDomainDao.class);

            CreateFormLauncher.launch(fragOut,
                    new StateHandlerRef(fragOut, 9),
                    fragOut.getCreateViewModel(),
                    false,
                    ticket,
                    0L,
                    ticket.getCategory(),
                    ticket.getTicketCategoryId(),
                    ticket.getOpdId(),
                    ticket.getFormBuilderResult(),
                    -1);
        }
    }
}
