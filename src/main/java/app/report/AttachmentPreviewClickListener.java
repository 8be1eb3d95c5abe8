/*
 * Forwards a tap on an attachment's preview control to the adapter's callback with the position
 * and attachment fixed when the listener was built. Attachments without a file path are ignored.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao;

import ui.LoadingIndicator;

public final class AttachmentPreviewClickListener implements View.OnClickListener {
    public final TaxAttachmentDomainDao dao;
    public final AttachmentAdapter listener;
    public final int position;

    public AttachmentPreviewClickListener(View view, TaxAttachmentDomainDao taxAttachmentDomainDao, AttachmentAdapter attachmentAdapter, int i) {
        this.dao = taxAttachmentDomainDao;
        this.listener = attachmentAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            // Runs only when the view has a context; the preview check below happens either way.
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        TaxAttachmentDomainDao taxAttachmentDomainDao = this.dao;
        // TextUtils.isEmpty is true for both null and zero-length paths, so such an attachment
        // produces no callback and the tap does nothing further.
        if (!TextUtils.isEmpty(taxAttachmentDomainDao.getFilePath())) {
            this.listener.callback.onAttachmentPreview(this.position, taxAttachmentDomainDao);
        }
    }
}
