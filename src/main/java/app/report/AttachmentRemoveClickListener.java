/*
 * Forwards a tap on an attachment's remove control to the adapter's callback, passing the position
 * and attachment captured when this listener was created.
 */
package app.report;

import android.content.Context;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao;

import ui.LoadingIndicator;

public final class AttachmentRemoveClickListener implements View.OnClickListener {
    public final AttachmentAdapter listener;
    public final int position;
    public final TaxAttachmentDomainDao dao;

    public AttachmentRemoveClickListener(View view, AttachmentAdapter attachmentAdapter, int i, TaxAttachmentDomainDao taxAttachmentDomainDao) {
        this.listener = attachmentAdapter;
        this.position = i;
        this.dao = taxAttachmentDomainDao;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // The position is the one given at construction, not read from the view at tap time, so
        // the callback gets whatever index the row was bound with.
        this.listener.callback.onAttachmentRemove(this.position, this.dao);
    }
}
