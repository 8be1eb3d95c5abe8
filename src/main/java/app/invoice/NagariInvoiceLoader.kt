/*
 * Loads a QRIS invoice for an inquiry and reports the outcome on the view model's resultEvent.
 * After posting loading and pausing 100 ms, it parses the stored selected area and requests the
 * invoice with its kabupatenKotaId. A missing or unparsable area posts ErrorState and stops;
 * otherwise the ApiResult becomes Success, ErrorState or an empty event.
 */
package app.invoice

import android.text.TextUtils
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import ui.LoadingIndicator
import result.ApiResult
import messages.ErrorMessages
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_banknagari.data.InvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.bankNagari.NagariViewModel
import kotlinx.coroutines.delay

internal class NagariInvoiceLoader(
    private val model: NagariViewModel,
    private val inquiryDao: InquiryDomainDao
) {
    suspend operator fun invoke() {
        LoadingIndicator.postLoading(model.resultEvent)

        // delay suspends without blocking; if the coroutine is cancelled here, no request is made.
        delay(100)
        var domainDaoResponse: ApiResult<InvoiceQrisDomainDao>? = null
        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        var localGovtDomainDao: LocalGovtDomainDao? = null

        if (!TextUtils.isEmpty(selectedArea)) {
            try {
                // The selected area is stored serialized; decode it back into the domain object.
                localGovtDomainDao = ValdevelApp.jsonParser.parse(LocalGovtDomainDao::class.java, selectedArea) as LocalGovtDomainDao?
            } catch (e: Exception) {
                // A parse failure is only printed; localGovtDomainDao stays null and the error
                // branch below runs.
                e.printStackTrace()
            }
        }

        localGovtDomainDao?.let {
             // The assignment makes the let block yield Unit, never null, so run fires only when
             // localGovtDomainDao is null.
             domainDaoResponse = model.requestInvoiceQris(inquiryDao, it.kabupatenKotaId)
        } ?: run {
            model.resultEvent.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
            return
        }

        if (domainDaoResponse is ApiResult.Success<*>) {
            // domainDaoResponse is a var assigned inside a lambda, so Kotlin won't smart-cast it
            // and each check casts explicitly.
            val dataSuccess = (domainDaoResponse as ApiResult.Success<*>).data as InvoiceQrisDomainDao
            model.resultEvent.postValue(Success(dataSuccess))
        }
        if (domainDaoResponse is ApiResult.Failure) {
            val dataFailure = (domainDaoResponse as ApiResult.Failure).error
            model.resultEvent.postValue(ErrorState(dataFailure.throwable))
        }
        if (domainDaoResponse is ApiResult.ApiLoading) {
            LoadingIndicator.postEmpty(model.resultEvent)
        }
    }
}
