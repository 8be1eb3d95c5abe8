/*
 * Submits a mineral report and reports its progress through the view model's mineralsState.
 * execute sets the state to loading, pauses briefly, and rejects an empty formId. It then maps
 * each adapter item to a MineralFormDomainDao and sends everything through the repository's
 * addMineralReport. A success posts the returned value as a Boolean, and a failure posts its
 * throwable.
 */
package app.tornetra.report

import apiresult.ApiFailure
import result.ApiResult.Success as ApiSuccess
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.domain_tax_smartgov.data.MineralFormDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MineralFormAdapterItem
import kotlinx.coroutines.delay
import app.livedata.loading
import repository.TaxRepositoryImpl
import textutil.emptyFieldMessage
import usecase.TaxServicesUseCaseImpl
import java.math.BigDecimal

class SubmitMblbCalculation(
    private val viewModel: MblbReportViewModel,
    private val formId: String,
    private val mineralItems: List<MineralFormAdapterItem>,
    private val periodId: Long,
    private val year: Int,
    private val month: Int,
    private val attachments: List<TaxAttachmentDomainDao>,
    private val totalAmount: BigDecimal,
    private val welreTixDao: WelreTixDomainDao
) {

    suspend fun execute() {
        viewModel.mineralsState.loading()
        delay(100)

        // With an empty formId no request is made, and the error state replaces loading.
        if (formId.isEmpty()) {
            viewModel.mineralsState.postValue(ErrorState(Throwable(emptyFieldMessage())))
            return
        }

        // When selectedWelreTix is null, noObjek is null too, and both are passed on unchanged.
        val selectedWelreTix = viewModel.selectedWelreTix
        val noObjek = selectedWelreTix?.identitasObjekPajak

        val mineralDao = mineralItems.map {
            MineralFormDomainDao(
                it.typeId,
                it.typeName,
                it.utilization,
                it.unitPrice,
                it.marketPrice,
                it.total
            )
        }

        // The use case and its repository are cast to their concrete classes to reach
        // addMineralReport, so any other implementation throws ClassCastException here.
        val result = ((viewModel.taxServicesUseCase as TaxServicesUseCaseImpl).repository as TaxRepositoryImpl)
            .addMineralReport(
                periodId,
                year,
                8,
                formId,
                month,
                noObjek,
                selectedWelreTix,
                attachments,
                mineralDao,
                totalAmount,
                welreTixDao
            )

        // A success value that is not a Boolean throws ClassCastException.
        if (result is ApiSuccess) {
            viewModel.mineralsState.postValue(Success(result.value as Boolean))
        }

        // A result of neither type posts nothing, and the state stays at loading.
        if (result is ApiFailure) {
            viewModel.mineralsState.postValue(ErrorState(result.error.throwable))
        }
    }
}
