/*
 * Creates a QRIS tax payment for the region the user picked and publishes the outcome on
 * viewModel.resultData. It posts loading first, reads the selected area JSON from PreferenceStore
 * and converts it to LocalGovtDomainDao. It then calls createTaxPayment with that region's
 * kabupatenKotaId and the inquiry, and maps Success, Failure and ApiLoading to Success, ErrorState
 * and an empty state.
 */
package app.riau.payment

import android.text.TextUtils
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.fragment.actions.ErrorState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_bankriaukepri.data.BankRiaukepriInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriViewModel
import ui.LoadingIndicator
import kotlinx.coroutines.delay
import messages.ErrorMessages
import app.config.PreferenceStore

internal class CheckAreaInvoiceCoroutine(
    private val viewModel: BankRiauKepriViewModel,
    private val inquiry: InquiryDomainDao
) {
    suspend fun invoke() {
        LoadingIndicator.postLoading(viewModel.resultData)
        delay(100)

        val selectedRegion = PreferenceStore.getString("SELECTED_AREA")
        var localGovt: LocalGovtDomainDao? = null

        // Ambil data wilayah yang dipilih
        if (!TextUtils.isEmpty(selectedRegion)){
            try {
                // Malformed or mismatched JSON is only logged, so localGovt stays null and the
                // default error below is posted.
                localGovt = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedRegion!!) as LocalGovtDomainDao?
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        if (localGovt != null) {
            val response = viewModel.createTaxPayment(localGovt.kabupatenKotaId, inquiry)

            if (response is Success) {
                viewModel.resultData.postValue(app.fragment.actions.Success(response.value as BankRiaukepriInvoiceQrisDomainDao))
            }

            if (response is Failure) {
                viewModel.resultData.postValue(ErrorState(response.error.throwable))
            }

            if (response is ApiLoading) {
                LoadingIndicator.postEmpty(viewModel.resultData)
            }
        } else {
            // A missing or unparsable area ends here without calling createTaxPayment.
            viewModel.resultData.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
        }
    }
}
