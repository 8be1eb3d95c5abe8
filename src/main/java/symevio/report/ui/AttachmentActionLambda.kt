package symevio.report.ui

import app.report.AttachmentListener
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment

/**
 * The attachment rows' actions of the report screens' action hubs: [kind] 0 the air tanah report
 * (SymeVioReportLambda), 1 the MBLB report (MblbReportActions). The same actions as the screens'
 * own attachment lists: a tap picks the row's file (or shows the picked one), cancel drops the
 * file, the template link downloads the template.
 */
class AttachmentActionLambda(private val fragment: BaseAppFragment, private val kind: Int) : AttachmentListener {

    override fun onAttachmentRemove(position: Int, attachment: TaxAttachmentDomainDao) {
        if (attachment.filePath.isNullOrEmpty()) {
            if (kind == 0) {
                (fragment as SymeVioReportFragment).viewModel.attachmentSelection.value = attachment
                fragment.retryWithPermission()
            } else {
                (fragment as MblbReportFragment).viewModel.selectedAttachment.value = attachment
                fragment.checkPermissionAndPick()
            }
        } else {
            fragment.showMediaViewer(attachment.filePath, attachment.filePath, 0, null, null, null)
        }
    }

    override fun onAttachmentPreview(position: Int, attachment: TaxAttachmentDomainDao) {
        attachment.filePath = null
        val recycler = if (kind == 0) (fragment as SymeVioReportFragment).binding.attachmentRecycler
        else (fragment as MblbReportFragment).binding.rvAttachments
        recycler.adapter?.notifyItemChanged(position)
    }

    override fun onAttachmentSelect(attachment: TaxAttachmentDomainDao) {
        fragment.url = attachment.templateFileName
        fragment.fileName = attachment.namaJenisLampiran
        fragment.downloadFile(null, null)
    }
}
