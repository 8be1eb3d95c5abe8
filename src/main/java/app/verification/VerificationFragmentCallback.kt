package app.verification

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment

class VerificationFragmentCallback(private val fragment: VerificationSolmeDorReportFragment, private val mode: Int) : () -> Unit {
    
    override fun invoke() {
        runAction()
    }
    
    /**
     * Modes 0 and 1 reload the attachments. Every other mode, including unknown values, submits
     * again.
     */
    fun runAction() {
        when (mode) {
            0 -> fragment.loadAttachments()
            1 -> fragment.loadAttachments()
            2 -> VerificationSolmeDorReportFragment.submit(fragment)
            3 -> VerificationSolmeDorReportFragment.submit(fragment)
            4 -> VerificationSolmeDorReportFragment.submit(fragment)
            5 -> VerificationSolmeDorReportFragment.submit(fragment)
            else -> VerificationSolmeDorReportFragment.submit(fragment)
        }
    }
}
