/*
 * Fetches the inquiry for one tax object number and name and publishes the outcome on the view
 * model's reportData rather than inquiryData. It follows the same sequence as InquiryDetailLoader.
 * That sequence is a loading post, a short pause, and resolving the area saved under
 * SELECTED_AREA. A default error follows if no area results; otherwise fetchInquiry is called with
 * the area's kabupatenKotaId. Success carries the returned inquiry, and ErrorState carries the
 * failure's throwable.
 */
package app.renvania

import android.text.TextUtils
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import messages.ErrorMessages
import app.fragment.actions.Success
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaViewModel
import kotlinx.coroutines.delay
import app.service.InquiryGatewayImpl
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import ui.LoadingIndicator

// Функция для получения информации по объекту налогообложения
class InquiryFetcher(
    private val viewModel: RenvaNiaViewModel,
    private val noObjekPajak: String,
    private val namaObjekPajak: String,
) {
    suspend operator fun invoke() {
        LoadingIndicator.postLoading(viewModel.reportData)
        // Observers of reportData see the loading state 100 ms before any outcome is posted.
        delay(100)

        // Read the selected area
        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        // An empty preference string skips parsing entirely, and a parse exception is swallowed
        // into null.
        val govtDao = if (!TextUtils.isEmpty(selectedArea)) {
            try {
                val govtDomainDao: LocalGovtDomainDao? = ValdevelApp.jsonConverter
                    .fromJson(LocalGovtDomainDao::class.java, selectedArea)
                govtDomainDao
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        // Without an area there is no kabupatenKotaId to send, so the call ends with the default
        // error message.
        if (govtDao == null) {
            viewModel.reportData.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
            return
        }

        // Perform the inquiry via the gateway
        val result = (viewModel.paymentUseCase as InquiryGatewayImpl).fetchInquiry(
            govtDao.kabupatenKotaId,
            noObjekPajak,
            namaObjekPajak
        )
        // A result that is neither ApiSuccess nor Failure posts nothing, so reportData keeps
        // showing loading.
        if (result is ApiSuccess) {
            val inquiry = result.value
            viewModel.reportData.postValue(Success(inquiry))
        }
        if (result is Failure) {
            viewModel.reportData.postValue(ErrorState(result.error.throwable))
        }
    }
}
