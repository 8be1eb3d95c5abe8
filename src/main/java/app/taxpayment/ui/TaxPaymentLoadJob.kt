/*
 * Resolves the local government for an inquiry and then asks the view model to fetch that inquiry.
 * It posts a loading state and waits 100 ms before loading the government list. It keeps the first
 * entry whose kabupatenKotaId equals kodeDesa. It then copies that entry's name and id, together
 * with taxCode, kodeWp and kodeKecamatan, into the view model and calls fetchInquiry. No match
 * posts a data-not-found error. A failed load posts its error, and a loading result posts an empty
 * state.
 */
package app.taxpayment.ui

import app.constants2.ApiEndpoints
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import messages.ErrorMessages
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.profile.ProfileLoader
import ui.LoadingIndicator
import kotlinx.coroutines.delay
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel

class TaxPaymentLoadJob(
    private val viewModel: TaxPaymentViewModel,
    private val taxCode: String,
    private val kodeWp: String?,
    private val kodeKecamatan: Int,
    private val kodeDesa: Int,
    private val kodeBlok: String,
    private val nomorUrut: String,
    private val kodeJenisLayanan: Boolean
) {
    suspend operator fun invoke() {
        LoadingIndicator.postLoading(viewModel.inquiryState)
        delay(100L)

        // The taxUtilsUseCase must be a ProfileLoader, or this cast throws ClassCastException.
        val loader = viewModel.taxUtilsUseCase as ProfileLoader
        val result = loader.fetchUserData(false, ApiEndpoints.allFilterCode)

        if (result is Success<*>) {
            @Suppress("UNCHECKED_CAST")
            val body = result.value as List<LocalGovtDomainDao>
            val govList = body.filter { it.kabupatenKotaId == kodeDesa }

            if (govList.size > 0) {
                // Only the first match is used. If two entries share the id, the earlier one
                // supplies the name.
                val govData = govList[0]
                viewModel.taxCode = taxCode
                viewModel.localGovtName = govData.name
                viewModel.localGovtId = govData.kabupatenKotaId
                viewModel.kodeWp = kodeWp
                viewModel.kodeKecamatan = kodeKecamatan
                // kodeDesa, kodeBlok, nomorUrut and kodeJenisLayanan go straight to fetchInquiry,
                // because they are not stored on the view model here.
                viewModel.fetchInquiry(kodeDesa, kodeBlok, nomorUrut, kodeJenisLayanan)
            } else {
                viewModel.inquiryState.postValue(ErrorState(Throwable(ErrorMessages.dataNotFound())))
            }
        }

        if (result is Failure) {
            viewModel.inquiryState.postValue(ErrorState(result.error.throwable))
        }

        if (result is ApiLoading) {
            viewModel.inquiryState.postValue(EmptyState())
        }
    }
}
