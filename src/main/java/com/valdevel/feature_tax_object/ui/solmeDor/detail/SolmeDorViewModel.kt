package com.valdevel.feature_tax_object.ui.solmeDor.detail

import androidx.lifecycle.MutableLiveData
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.PengelolaUserPelaporanSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import common.ResultState
import common.SingleLiveEvent
import domain.NonPbbUseCase
import kotlinx.coroutines.Dispatchers
import repository.TaxServicesRepository
import usecase.TaxObjectUseCase
import usecase.TaxPaymentUseCase
import kotlin.coroutines.CoroutineContext
import java.util.ArrayList

class SolmeDorViewModel(
    val useCase: NonPbbUseCase,
    val taxServicesRepository: TaxServicesRepository,
    val paymentUseCase: TaxPaymentUseCase,
    val welreTixUseCase: TaxObjectUseCase
) : BaseViewModel() {

    var welreTixData: WelreTixDomainDao? = null

    val welreTixResult: SingleLiveEvent<ResultState> = SingleLiveEvent()

    val reports: ArrayList<SolmeDorReportDomainDao> = ArrayList()

    /**
     * Unlike the single-delivery events, these keep their last state and replay it to each new
     * observer.
     */
    val reportState: MutableLiveData<ResultState> = MutableLiveData()

    val accessResult: SingleLiveEvent<ResultState> = SingleLiveEvent()

    val billResult: SingleLiveEvent<ResultState> = SingleLiveEvent()

    val admins: ArrayList<PengelolaUserPelaporanSolmeDorDomainDao> = ArrayList()

    val adminState: MutableLiveData<ResultState> = MutableLiveData()

    val addAdminResult: SingleLiveEvent<ResultState> = SingleLiveEvent()

    val adminResult: SingleLiveEvent<ResultState> = SingleLiveEvent()

    /**
     * The blocks given to execute make use-case calls and publish their results with postValue,
     * which may be called from a background thread.
     */
    override fun dispatcher(): CoroutineContext = Dispatchers.IO
}
