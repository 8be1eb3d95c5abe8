/*
 * Tells DiffUtil how to compare attachment rows: two items are the same entry when their
 * attachmentId matches, and their contents match when AttachmentDomainDao's own equals says so.
 */
package app.garrodor.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valdevel.domain_form_builder.data.AttachmentDomainDao

class AttachmentDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as AttachmentDomainDao).attachmentId == (newItem as AttachmentDomainDao).attachmentId
    /**
     * Any item that is not an AttachmentDomainDao throws at the cast, so the list fed to this
     * callback must hold only attachments.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = (oldItem as AttachmentDomainDao) == (newItem as AttachmentDomainDao)
}
