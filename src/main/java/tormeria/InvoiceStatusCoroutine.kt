/*
 * Requests the QRIS invoice for an inquiry and reports each step through model.resultData. It
 * posts a loading state, waits 100 ms, then parses the JSON saved under SELECTED_AREA to get the
 * kabupatenKotaId that it passes to requestInvoiceQris.
 */
package tormeria

import android.text.TextUtils
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import messages.ErrorMessages
import result.ApiResult.ApiLoading
import result.ApiResult
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import ui.LoadingIndicator
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_banksulselbar.data.BankSulselbarInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar.BankSulselbarViewModel
import kotlinx.coroutines.delay

suspend fun checkInvoiceStatus(model: BankSulselbarViewModel, dao: InquiryDomainDao) {
    LoadingIndicator.postLoading(model.resultData)
    delay(100)

    val areaId = PreferenceStore.getString("SELECTED_AREA")
    // An empty area string, or JSON that fails to parse, yields null, which ends in an ErrorState
    // with the default message.
    val localGovtDomainDao =  if (!TextUtils.isEmpty(areaId))
        try{ ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, areaId)
        }catch (e: Exception){e.printStackTrace(); null}else null

    if (localGovtDomainDao!=null) {
        val result: ApiResult<*> = model.requestInvoiceQris(dao, localGovtDomainDao.kabupatenKotaId)
        // Success, Failure and ApiLoading are each mapped to a view state, and any other result
        // posts nothing.
        if(result is ApiSuccess) model.resultData.postValue(Success(result.value as BankSulselbarInvoiceQrisDomainDao?))
        if (result is Failure) { model.resultData.postValue(ErrorState(result.error.throwable))}
        if (result is ApiLoading) {LoadingIndicator.postEmpty(model.resultData)}
    }
    else { model.resultData.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))}
}
