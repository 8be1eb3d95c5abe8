/*
 * Loads a single inquiry for one tax object, identified by its number and name, and reports each
 * stage on the view model's inquiryData. It first posts a loading state. It then resolves the area
 * stored under SELECTED_AREA in preferences into a LocalGovtDomainDao. If that fails, it posts a
 * default error. Otherwise it asks the InquiryGatewayImpl behind paymentUseCase for the inquiry in
 * that area's kabupatenKotaId and posts the matching Success or ErrorState.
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

// Функция для получения информации по конкретному счёту
class InquiryDetailLoader(
    private val viewModel: RenvaNiaViewModel,
    private val noObjekPajak: String,
    private val namaObjekPajak: String,
) {
    /**
     * Runs as a suspend call, so the caller's coroutine waits through the pause and the gateway
     * call.
     */
    suspend operator fun invoke() {
        LoadingIndicator.postLoading(viewModel.inquiryData)
        // Every later post to inquiryData comes after this 100 ms suspension, so observers see the
        // loading state first.
        delay(100)

        // Захватываем выбранный регион
        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        val govtDao = if (!TextUtils.isEmpty(selectedArea)) {
            try {
                // Any exception thrown while parsing the stored JSON is printed and turned into
                // null, so a malformed value ends on the same error path as an empty one.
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

        // An empty or unparseable area stops here with the default message and makes no gateway
        // call.
        if (govtDao == null) {
            viewModel.inquiryData.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
            return
        }

        // Выполняем операцию запроса конкретного счёта через gateway
        val result = (viewModel.paymentUseCase as InquiryGatewayImpl).fetchInquiry(
            govtDao!!.kabupatenKotaId,
            noObjekPajak,
            namaObjekPajak
        )
        // Only ApiSuccess and Failure post a result, so any other ApiResult leaves inquiryData in
        // the loading state.
        if (result is ApiSuccess) {
            val inquiry = result.value
            viewModel.inquiryData.postValue(Success(inquiry))
        }
        if (result is Failure) {
            viewModel.inquiryData.postValue(ErrorState(result.error.throwable))
        }
    }
}
