package symevio.report.ui

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.defaults.OperationalHourBinder
import com.valdevel.domain_utils.data.OperationHourDomainDao
import com.valdevel.domain_tax_smartgov.data.SymeVioPengenaanCalculationDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WaterMeterDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment

/**
 * Hands one of the groundwater report's states to the fragment; [index] says which: 0 operational
 * hours, 1 screen title, 2 attachments, 3 submission, 4 water meters, 5 error, 6 calculation,
 * 7 draft deletion, 8 tax object detail, 9 the user's objects to pick from.
 */
class SymeVioStateConsumer(private val fragment: SymeVioReportFragment, private val index: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> when (value) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.hideOverlay()
                    OperationalHourBinder.showOperationalHours(fragment, fragment.getString(com.valdevel.feature_tax_object.R.string.air_tanah_report), value.value as List<OperationHourDomainDao>)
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
            1 -> fragment.navigate(value as String?, null, 0)
            2 -> when (value) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.hideOverlay()
                    fragment.updateAttachments(value.value as List<TaxAttachmentDomainDao>)
                }
                is ErrorState -> {
                    fragment.hideOverlay()
                    fragment.showErrorWithRetry(value.error) { fragment.viewModel.loadAttachments(fragment.viewModel.localGovtDomain.kabupatenKotaId) }
                }
                is EmptyState -> {
                    fragment.hideOverlay()
                    fragment.showNoInternetSheet()
                }
            }
            3, 7 -> when (value) {
                is ErrorState -> {
                    fragment.hideOverlay()
                    fragment.showErrorWithRetry(value.error)
                }
                is FragmentConstants -> fragment.handleScreenEvent(value)
            }
            4 -> when (value) {
                is Success -> fragment.bindWaterMeterDomains(value.value as List<WaterMeterDomainDao>)
                is ErrorState -> fragment.bindWaterMeters(null)
                is EmptyState -> fragment.bindWaterMeters(emptyList())
            }
            5 -> fragment.showErrorMessage((value as Throwable?)?.localizedMessage)
            6 -> fragment.bindCalculation(value as SymeVioPengenaanCalculationDomainDao)
            9 -> when (value) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.hideOverlay()
                    // The placeholder entry (id 0) is not an object to report on.
                    val objects = (value.value as List<WelreTixDomainDao>).filter { it.id != 0 }
                    if (objects.isEmpty()) {
                        fragment.showDataNotFoundSheet()
                    } else {
                        AlertDialog.Builder(fragment.requireContext())
                            .setTitle(fragment.getString(com.valdevel.feature_tax_object.R.string.choose_tax_object))
                            .setItems(objects.map { it.identitasObjekPajak + " - " + it.namaObjekPajak }.toTypedArray()) { _, which ->
                                fragment.bindWelreTix(objects[which], false)
                            }
                            .show()
                    }
                }
                is ErrorState -> {
                    fragment.hideOverlay()
                    fragment.showErrorWithRetry(value.error) { fragment.viewModel.loadTaxObjects() }
                }
                is EmptyState -> {
                    fragment.hideOverlay()
                    fragment.showNoInternetSheet()
                }
            }
            else -> when (value) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.hideOverlay()
                    fragment.bindWelreTix(value.value as WelreTixDomainDao, true)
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
        }
    }
}
