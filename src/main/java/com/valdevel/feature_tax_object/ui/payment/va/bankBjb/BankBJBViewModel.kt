package com.valdevel.feature_tax_object.ui.payment.va.bankBjb

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import bankbjb.BankBjbUseCase
import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.FragmentConstants
import app.fragment.actions.SingleEventLiveData
import kotlin.coroutines.CoroutineContext
import coroutines.defaultCoroutineContext

/**
 * The QRIS invoice is requested through the use case.
 */
class BankBJBViewModel(private val bankBjbUseCase: BankBjbUseCase) : BaseViewModel() {


    /**
     * Results and errors go out on separate streams so each can be observed independently.
     */
    val resultLiveData = SingleEventLiveData<FragmentConstants>()
    val errorLiveData = SingleEventLiveData<Any>()

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /** The QRIS invoice of [inquiry]'s bill in the local government [kabupatenKotaId]. */
    suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int) =
        bankBjbUseCase.requestInvoiceQris(inquiry, kabupatenKotaId)

    /** The virtual account of [inquiry]'s bill in the local government [kabupatenKotaId] (manual payment). */
    suspend fun requestInvoiceVa(inquiry: InquiryDomainDao, kabupatenKotaId: Int) =
        bankBjbUseCase.requestInvoiceVa(inquiry, kabupatenKotaId)
}
