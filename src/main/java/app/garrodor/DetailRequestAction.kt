/*
 * Wraps one DetailMyRequestFragment action as a no-argument callable, picked by the mode fixed at
 * construction. Modes 0 and 12 open the file picker. Mode 1 closes a visible action form, or
 * otherwise resets the sheet and saves. The other listed modes reload ticket data, ticket status
 * or user data, or submit a comment or form result. Any unlisted mode clears the selected
 * attachment.
 */
package app.garrodor

import androidx.core.view.isVisible
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import id.fendador.feature_installer_sg.loadUserData

internal class DetailRequestAction(
    private val fragment: DetailMyRequestFragment,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> fragment.pickFileFromStorage()
            1 -> {
                val binding = fragment.binding
                // A visible form is only hidden and the sheet reset; saveAndClose runs only when
                // the form was already hidden.
                if (binding.actionForm.isVisible) {
                    binding.actionForm.isVisible = false
                    fragment.resetBottomSheet()
                } else {
                    fragment.resetBottomSheet()
                    fragment.saveAndClose()
                }
            }
            2, 3 -> fragment.loadTicketData()
            4, 11 -> fragment.loadTicketStatus()
            5, 6, 7 -> fragment.submitComment()
            8, 9 -> fragment.loadUserData()
            10 -> DetailMyRequestFragment.submitFormResult(fragment)
            12 -> fragment.pickFileFromStorage()
            else -> {  // deselect attachment
                fragment.ticketViewModel.updateSelectedAttachment(null)
                // The whole adapter is redrawn so that no row still shows the cleared selection.
                fragment.attachmentAdapter.notifyDataSetChanged()
            }
        }
    }

}
