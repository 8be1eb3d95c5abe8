package solmedor.report

import androidx.lifecycle.Observer
import app.defaults.OperationalHourBinder
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.domain_utils.data.OperationHourDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

/**
 * The monthly report screen's states for its first-design listeners: [kind] 1 the operating hours
 * of the report service (OperationalHourClickListener), 5 a draft request (the delete question's
 * SolmeDorReportDialogClickListener). IdleState shows the overlay; every other state hides it.
 */
@Suppress("UNCHECKED_CAST")
class SolmeDorReportStateHandler(private val fragment: SolmeDorReportFragment, private val kind: Int) : Observer<FragmentConstants> {
    override fun onChanged(value: FragmentConstants) {
        if (value is IdleState) {
            fragment.showOverlay()
            return
        }
        fragment.hideOverlay()
        when (kind) {
            1 -> {
                fragment.checkingOperationalHour = false
                when (value) {
                    is Success -> OperationalHourBinder.showOperationalHours(
                        fragment, fragment.getString(R.string.tax_report), value.value as List<OperationHourDomainDao>
                    )
                    is ErrorState -> fragment.showErrorWithRetry(value.error)
                    is EmptyState -> fragment.showNoInternetSheet()
                    else -> {}
                }
            }
            // The draft is gone (or could not be removed): the screen is left, as its own draft
            // observer does.
            else -> fragment.closeFragment()
        }
    }
}
