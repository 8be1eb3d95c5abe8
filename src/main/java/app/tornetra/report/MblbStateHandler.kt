package app.tornetra.report

import androidx.lifecycle.Observer
import app.defaults.OperationalHourBinder
import com.valdevel.domain_utils.data.OperationHourDomainDao
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment
import talberel.TaxUrls

/**
 * Hands one of the MBLB report's states to the fragment; [index] says which: 3 operational hours,
 * 4 draft saving, 5 tax object detail, 6 draft deletion, 7 mineral classes, 8 the user's tax
 * objects, 9 attachments, 10 and 11 the submission.
 */
class MblbStateHandler(private val fragment: MblbReportFragment, private val index: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (index) {
            3 -> when (value) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.hideOverlay()
                    OperationalHourBinder.showOperationalHours(fragment, fragment.getString(R.string.mblb_report), value.value as List<OperationHourDomainDao>)
                }
                is ErrorState -> {
                    fragment.hideOverlay()
                    fragment.showErrorWithRetry(value.error)
                }
                is EmptyState -> {
                    fragment.hideOverlay()
                    fragment.showNoInternetSheet()
                }
            }
            4 -> MblbReportFragment.handleDraftState(fragment, value as FragmentConstants)
            6 -> MblbReportFragment.handleDraftStateChange(fragment, value as FragmentConstants)
            5 -> when (value) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.hideOverlay()
                    fragment.selectWelreTix(value.value as WelreTixDomainDao)
                }
                is ErrorState -> {
                    fragment.hideOverlay()
                    fragment.showErrorWithRetry(value.error)
                }
                is EmptyState -> {
                    fragment.hideOverlay()
                    fragment.showDataNotFoundSheet()
                }
            }
            8 -> when (value) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.hideOverlay()
                    // Only verified MBLB objects can be reported; the one passed to the screen is
                    // taken, else the first.
                    val objects = (value.value as List<WelreTixDomainDao>).filter {
                        it.kodeJenisPajak == TaxUrls.TAX_TYPE_CODE_TAMBANG && it.verificationStatus == TaxUrls.VERIFICATION_VERIFIED
                    }
                    val chosen = objects.firstOrNull { it.identitasObjekPajak == fragment.passedData } ?: objects.firstOrNull()
                    if (chosen != null) fragment.selectWelreTix(chosen) else fragment.bindWelreTix(null, false)
                }
                is ErrorState -> {
                    fragment.hideOverlay()
                    fragment.showErrorWithRetry(value.error)
                }
                is EmptyState -> {
                    fragment.hideOverlay()
                    fragment.showNoInternetSheet()
                }
            }
            9 -> when (value) {
                is Success -> fragment.updateAttachments(value.value as List<TaxAttachmentDomainDao>)
                is ErrorState -> fragment.showErrorWithRetry(value.error)
            }
            7 -> if (value is ErrorState) fragment.showErrorWithRetry(value.error)
            else -> when (value) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.hideOverlay()
                    MblbReportFragment.exitFragment(fragment)
                }
                is ErrorState -> {
                    fragment.hideOverlay()
                    fragment.showErrorWithRetry(value.error)
                }
                is EmptyState -> {
                    fragment.hideOverlay()
                    fragment.showNoInternetSheet()
                }
            }
        }
    }
}
