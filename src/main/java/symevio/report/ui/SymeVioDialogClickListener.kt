package symevio.report.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment

/**
 * The groundwater report's dialog buttons; [kind] 0 leaves without saving, 1 deletes the stored
 * draft, 2 saves the report as a draft.
 */
class SymeVioDialogClickListener(
    private val builder: AlertDialog.Builder,
    private val fragment: SymeVioReportFragment,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> fragment.dismissAndExit(builder)
            1 -> {
                dialog?.dismiss()
                fragment.viewModel.deleteDraft(fragment.draftId)
            }
            else -> {
                dialog?.dismiss()
                fragment.saveDraft()
            }
        }
    }
}
