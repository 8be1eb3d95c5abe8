package com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData as j0_2

import app.area.AreaUtils
import app.fragment.actions.SingleEventLiveData
import coroutines.defaultCoroutineContext
import payment.PaymentRepository
import app.service.SymeVioRepositoryHolder2
import app.service.WelreTixRepository

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.SymeVioUtilizationCalculationDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.domain_tax_smartgov.data.WaterMeterSurveyDataDomainDao

import java.util.Calendar

import kotlin.coroutines.CoroutineContext

class SymeVioReportViewModel (
    savedStateHandle: SavedStateHandle,
    private val welreTixUseCase: WelreTixRepository,
    private val taxServicesUseCase: SymeVioRepositoryHolder2,
    private val commonUseCase: PaymentRepository
) : BaseViewModel() {

    /**
     * Resolved on first access. It throws if no local government domain is set, so read it only
     * where one is known to exist.
     */
    val localGovtDomain: LocalGovtDomainDao by lazy { AreaUtils.getLocalGovtDomain()!! }

    val calculationResult = SingleEventLiveData<SymeVioUtilizationCalculationDomainDao>()
    val validationError = SingleEventLiveData<SymeVioReportValidationError>()
    val uploadState = SingleEventLiveData<UploadAttachmentState>()
    val saveState = SingleEventLiveData<SaveSymeVioReportState>()
    val detailState = SingleEventLiveData<SymeVioReportState>()
    val attachmentState = SingleEventLiveData<UploadAttachmentState>()
    val deleteState = SingleEventLiveData<DeleteSymeVioAttachmentState>()
    val listState = SingleEventLiveData<SymeVioReportListState>()

    var welreTixDao: WelreTixDomainDao? = null

    val errorEvent = SingleEventLiveData<Error>()
    val successEvent = SingleEventLiveData<Success>()
    val submitState = j0_2<Boolean>()
    val progressState = SingleEventLiveData<Progress>()

    companion object {
        // Builds the survey record for one meter. It is WithMeteran when item.hasMeter is set and
        // WithoutMeteran otherwise. Both copy the item's checked state into included.
        fun buildWaterMeterDao(
            tad: SymeVioReportViewModel,
            item: WaterMeterAdapterItem
        ): WaterMeterSurveyDataDomainDao {
            val dao = if (item.hasMeter) {
                // The reading time is stamped with the current clock when the record is built. It
                // is not taken from the item.
                WaterMeterSurveyDataDomainDao.WithMeteran(
                    item.meterId,
                    item.meterCode,
                    item.previousMeterReading,
                    item.currentMeterReading,
                    item.additionalWaterUsage,
                    Calendar.getInstance().timeInMillis,
                    item.waterUsageRatio
                ).apply {
                    included = item.isChecked
                }
            } else {
                WaterMeterSurveyDataDomainDao.WithoutMeteran(
                    item.meterId,
                    item.meterCode,
                    item.previousMeterReading,
                    item.usageTime,
                    item.capacityUsage,
                    item.volumeUnit,
                    item.timeUnit,
                    item.previousPeriod,
                    item.currentPeriod,
                    item.waterUsageRatio
                ).apply {
                    included = item.isChecked
                }
            }
            return dao
        }
    }

    /**
     * Coroutines here run on the context from StringUtils.defaultContext().
     */
    override fun getCoroutineContext(): CoroutineContext = defaultCoroutineContext()
}
