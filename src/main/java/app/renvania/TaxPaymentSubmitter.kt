/*
 * Submits the current user's payment data for the area stored under SELECTED_AREA. It passes the
 * area's name and kabupatenKotaId with the view model's userId, passData and passId to
 * PaymentRepository.submitPayment. It does nothing when the area cannot be resolved or userId is
 * empty. InquiryListLoader launches it after a successful list load when clearBeforeLoad is set.
 */
package app.renvania

import android.text.TextUtils
import app.config.PreferenceStore
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaViewModel
import payment.PaymentRepository

// Функция для отправки данных пользователя по выбранному региону
class TaxPaymentSubmitter(private val viewModel: RenvaNiaViewModel) {
    suspend operator fun invoke() {
        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        // A parse failure is printed and yields null, so the submission is skipped without
        // reporting any error.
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
        // Both conditions must hold to submit, a parsed area and a non-empty userId; otherwise the
        // call returns without effect.
        govtDao?.let {
            gate ->
            if (!TextUtils.isEmpty(viewModel.userId)) {
                (viewModel.commonUseCase as PaymentRepository)
                    .submitPayment(
                        viewModel.userId,
                        gate.name,
                        gate.kabupatenKotaId,
                        viewModel.passData,
                        viewModel.passId
                    )
            }
        }
    }
}
