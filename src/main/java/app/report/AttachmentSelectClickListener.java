/*
 * Forwards a tap on an attachment row to the adapter's select callback with the attachment
 * captured at construction.
 */
package app.report;

import android.content.Context;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao;

import ui.LoadingIndicator;

public final class AttachmentSelectClickListener implements View.OnClickListener {
    public final AttachmentAdapter listener;
    public final TaxAttachmentDomainDao dao;

    /**
     * The position argument is not stored; onAttachmentSelect receives only the attachment, so two
     * rows with the same attachment report identically.
     */
    public AttachmentSelectClickListener(View view, AttachmentAdapter attachmentAdapter, int i, TaxAttachmentDomainDao taxAttachmentDomainDao) {
        this.listener = attachmentAdapter;
        this.dao = taxAttachmentDomainDao;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        this.listener.callback.onAttachmentSelect(this.dao);
    }
}
