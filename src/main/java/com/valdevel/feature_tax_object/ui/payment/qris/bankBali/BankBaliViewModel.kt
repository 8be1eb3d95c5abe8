package com.valdevel.feature_tax_object.ui.payment.qris.bankBali

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.FragmentConstants
import app.fragment.actions.SingleEventLiveData
import kotlin.coroutines.CoroutineContext
import usecase.BankBaliUseCase
import coroutines.defaultCoroutineContext

class BankBaliViewModel(
    private val bankBaliUseCase: BankBaliUseCase,
) : BaseViewModel() {

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /**
     * Carries the states of the QRIS invoice request (loading, the invoice, an error).
     * BankBaliInvoiceFragment observes it through observeOnce.
     */
    val loadState = SingleEventLiveData<FragmentConstants>()

    /** The QRIS invoice of [inquiry]'s bill in the local government [kabupatenKotaId]. */
    suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int) =
        bankBaliUseCase.requestInvoiceQris(inquiry, kabupatenKotaId)
}
