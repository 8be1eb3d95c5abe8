/*
 * Wraps the Bank Riau Kepri use case for the invoice fragment, which observes resultData in
 * requestInvoice. createTaxPayment forwards the area id and inquiry to requestInvoiceQris,
 * swapping them into the use case's argument order.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import app.fragment.actions.SingleEventLiveData
import app.riau.usecase.BankRiaukepriUseCase
import coroutines.defaultCoroutineContext
import com.valdevel.component_base_feature.BaseViewModel
import kotlin.coroutines.CoroutineContext

class BankRiauKepriViewModel(private val bankRiaukepriUseCase: BankRiaukepriUseCase): BaseViewModel() {

    val resultData: SingleEventLiveData<Any?> = SingleEventLiveData()

    /**
     * The getter calls defaultCoroutineContext() on every access instead of storing one context.
     */
    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /** The QRIS invoice of [inquiry]'s bill in the local government [kabupatenKotaId]. */
    suspend fun createTaxPayment(kabupatenKotaId: Int, inquiry: InquiryDomainDao) =
        bankRiaukepriUseCase.requestInvoiceQris(inquiry, kabupatenKotaId)
}
