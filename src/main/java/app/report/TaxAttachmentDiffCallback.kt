/*
 * Lets DiffUtil treat two attachments as the same item when their kodeJenisLampiran match
 * case-sensitively, and redraw it only when the objects are unequal.
 */
package app.report

import androidx.recyclerview.widget.DiffUtil
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao

class TaxAttachmentDiffCallback : DiffUtil.ItemCallback<TaxAttachmentDomainDao>() {

    override fun areItemsTheSame(oldItem: TaxAttachmentDomainDao, newItem: TaxAttachmentDomainDao)
            : Boolean =
        oldItem.kodeJenisLampiran.equals(newItem.kodeJenisLampiran, false)

    override fun areContentsTheSame(oldItem: TaxAttachmentDomainDao, newItem: TaxAttachmentDomainDao)
            : Boolean =
        oldItem == newItem
}
