/*
 * Starts the invoice request for the bank QRIS flow and reports each outcome through the view
 * model's loadState. It first posts a loading state and pauses briefly. It then reads the selected
 * area from preferences as JSON, and uses its kabupatenKotaId for requestInvoiceQris. The API
 * result becomes a Success, an ErrorState or an empty state. A missing or unparsable area posts
 * the default error message instead.
 */
package app.payment.bankbali

import android.text.TextUtils
import result.ApiResult
import result.ApiResult.Success as ApiSuccess
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_bankbali.data.BankBaliInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.bankBali.BankBaliViewModel
import kotlinx.coroutines.delay
import messages.ErrorMessages
import ui.LoadingIndicator

suspend fun runBankBaliInquiry(model: BankBaliViewModel, inquiry: InquiryDomainDao) {
    LoadingIndicator.postLoading(model.loadState)
    // Waits 100 ms after posting loading, so observers get the loading state before any result is
    // posted.
    delay(100L)
    // The block yields null when the preference is empty or its JSON fails to parse, and both
    // cases lead to the default error branch.
    val loginDomain = run {
        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        if (!TextUtils.isEmpty(selectedArea)) {
            try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }
    if (loginDomain != null) {
        // The result is typed ApiResult<*>, so the Success branch casts data to
        // BankBaliInvoiceQrisDomainDao. Any other payload type would throw a ClassCastException.
        val result: ApiResult<*> = model.requestInvoiceQris(inquiry, loginDomain.kabupatenKotaId)
        when (result) {
            is ApiSuccess<*> -> model.loadState.postValue(Success(result.data as BankBaliInvoiceQrisDomainDao))
            is ApiResult.Failure -> model.loadState.postValue(ErrorState(result.error.throwable))
            is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(model.loadState)
        }
    } else {
        // This error is posted without calling the API.
        model.loadState.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
    }
}
