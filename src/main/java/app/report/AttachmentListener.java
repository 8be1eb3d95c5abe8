/*
 * Callbacks for taps on attachment rows; remove and preview also receive the row position, while
 * select receives only the attachment.
 */
package app.report;

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao;

public interface AttachmentListener {
    void onAttachmentRemove(int position, TaxAttachmentDomainDao attachment);

    void onAttachmentPreview(int position, TaxAttachmentDomainDao attachment);

    void onAttachmentSelect(TaxAttachmentDomainDao attachment);
}
