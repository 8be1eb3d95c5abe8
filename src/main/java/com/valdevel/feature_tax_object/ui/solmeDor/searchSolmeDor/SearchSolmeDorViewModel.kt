/*
 * Holds the state of the tax object search screen. searchLiveData carries search outcomes and
 * verificationLiveData carries verification outcomes, as SingleEventLiveData streams that the
 * fragment observes with separate handlers. The object found for a bill search is kept in a
 * private field that is read through solmeDorResult and written only through setSolmeDorResult.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor

import kotlin.coroutines.CoroutineContext
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao

import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.FragmentConstants
import coroutines.defaultCoroutineContext
import usecase.TaxObjectUseCase
import taxusecase.TaxServicesUseCase

class SearchSolmeDorViewModel(
    val welreTixUseCase: TaxObjectUseCase,
    val taxServicesUseCase: TaxServicesUseCase
) :
    BaseViewModel() {
    val searchLiveData = SingleEventLiveData<FragmentConstants>()
    val verificationLiveData = SingleEventLiveData<FragmentConstants>()

    /** The non-PBB object a bill search is for (picked on the search screen or found by NPWPD). */
    private var result: WelreTixDomainDao? = null
    val solmeDorResult: WelreTixDomainDao? get() = result
    fun setSolmeDorResult(value: WelreTixDomainDao?) { result = value }
    var selected: WelreTixDomainDao? = null

    /**
     * A fresh context is built from defaultCoroutineContext on every read.
     */
    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()
}
