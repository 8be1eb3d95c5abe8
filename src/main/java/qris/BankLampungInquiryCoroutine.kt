/*
 * Runs the Bank Lampung QRIS invoice request as a suspendable callback and reports each outcome
 * through the view model's resultEvent. It posts a loading state, reads the stored selected area,
 * and uses that area's kabupatenKotaId to request the invoice. Results become Success, ErrorState
 * or an empty post.
 */
package qris

import android.text.TextUtils
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_banklampung.data.BankLampungInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungViewModel
import ui.LoadingIndicator
import messages.ErrorMessages
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success as ApiSuccess
import kotlinx.coroutines.delay

class BankLampungInquiryCoroutine(
    private val viewModel: BankLampungViewModel,
    private val inquiry: InquiryDomainDao,
) : suspend () -> Unit {

    override suspend fun invoke() {
        LoadingIndicator.postLoading(viewModel.resultEvent)
        delay(100L)
        var localGovtDomainDao: LocalGovtDomainDao? = null
        val s = PreferenceStore.getString("SELECTED_AREA")
        if (!TextUtils.isEmpty(s)) {
            // A malformed stored value is only logged, which leaves the area null so the default
            // error below is posted.
            try {
                localGovtDomainDao = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, s)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (localGovtDomainDao != null) {
            val result: Any = viewModel.requestInvoiceQris(inquiry, localGovtDomainDao.kabupatenKotaId)
            if (result is ApiSuccess<*>) {
                val invoice = result.value as BankLampungInvoiceQrisDomainDao
                viewModel.resultEvent.postValue(Success(invoice))
            }
            if (result is Failure) {
                val errorState =
                    ErrorState(result.error.throwable)
                viewModel.resultEvent.postValue(errorState)
            }
            // A still-loading result clears the loading indicator instead of posting a value.
            if (result is ApiLoading) {
                LoadingIndicator.postEmpty(viewModel.resultEvent)
                return
            }
            return
        }
        // Reached when no area is stored or it could not be parsed.
        val errorState2 = ErrorState(Throwable(ErrorMessages.defaultMessage()))
        viewModel.resultEvent.postValue(errorState2)
    }
}
