/*
 * Submits a tax report as a suspend action and reports the outcome only through
 * viewModel.resultState, never by return value or thrown exception. It first writes the object id
 * and tax type onto the view model. It then resolves the local government from the stored area key
 * and requires a non-empty objectId. Finally it sends the view model's object data and attachments
 * to saveSptpdReport and maps the result onto Success(true) or ErrorState.
 */
package solmedor.report

import android.text.TextUtils
import app.config.PreferenceStore
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import result.ApiResult
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import messages.ErrorMessages
import java.math.BigDecimal

class CalculateTaxLambda(
    val viewModel: SolmeDorReportViewModel,
    val objectId: String,
    val taxType: Int,
    val taxPeriodRange: Long,
    val serviceCharges: BigDecimal,
    val totalIncome: BigDecimal,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // These are assigned before any check, so they stay set on the view model even when the
        // call ends with an error.
        viewModel.objectId = objectId
        viewModel.taxType = taxType
        // The selected local government is looked up by the area key kept in preferences.
        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        var localGovt: LocalGovtDomainDao? = null
        if (!TextUtils.isEmpty(selectedArea)) {
            try {
                localGovt = ValdevelApp.localStore.find(LocalGovtDomainDao::class.java, selectedArea) as LocalGovtDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // With no stored area or a failed lookup, an error state is posted and the call ends. That
        // happens before objectId is checked.
        if (localGovt == null) {
            viewModel.resultState.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
            return
        }
        // welreTixId has to be set before the repository call, because that call reads it back
        // from the view model.
        viewModel.welreTixId = localGovt.getKabupatenKotaId()
        if (TextUtils.isEmpty(objectId)) {
            viewModel.resultState.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
            return
        }
        // objectIdentity stays null when the use case has no value or its identity is empty, and
        // null is then passed on.
        var objectIdentity: String? = null
        val welreTixDomainDao = viewModel.welreTixUseCase.value
        if (welreTixDomainDao != null && !TextUtils.isEmpty(welreTixDomainDao.getIdentitasObjekPajak())) {
            objectIdentity = welreTixDomainDao.getIdentitasObjekPajak()
        }
        val objectData = viewModel.welreTixUseCase.value
        val attachmentDomainDaos = viewModel.getAttachments()
        // A loading result posts nothing, so resultState keeps whatever value it already had.
        when (val result = viewModel.taxServicesUseCase.repository.saveSptpdReport(taxPeriodRange, viewModel.welreTixId, 1, objectId, taxType, objectIdentity, objectData, serviceCharges, totalIncome, attachmentDomainDaos)) {
            is ApiResult.Success -> {
                viewModel.resultState.postValue(Success(true))
            }

            is ApiResult.Failure -> {
                viewModel.resultState.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
            }

            is ApiResult.ApiLoading -> {}
        }
    }
}
