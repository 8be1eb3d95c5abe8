/*
 * Receives the attachment whose row was tapped in AttachmentAdapter2.
 */
package app.garrodor.adapter;

import com.valdevel.domain_form_builder.data.AttachmentDomainDao;

public interface AttachmentSelectListener {
    void onAttachmentSelected(AttachmentDomainDao attachment);
}
