/*
 * Retry action that VerificationStateObserver hands to its error and no-internet sheets.
 */
package app.verification

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment

class VerificationFragmentCallback(private val fragment: VerificationSolmeDorReportFragment, private val mode: Int) : () -> Unit {
    
    override fun invoke() {
        runAction()
    }
    
    fun runAction() {
        // Modes 0 and 1 reload the attachments. Modes 2 and above, and any other value, submit the
        // verification again.
        when (mode) {
            0 -> fragment.loadAttachments()
            1 -> fragment.loadAttachments()
            2 -> fragment.submit()
            3 -> fragment.submit()
            4 -> fragment.submit()
            5 -> fragment.submit()
            else -> fragment.submit()
        }
    }
}
