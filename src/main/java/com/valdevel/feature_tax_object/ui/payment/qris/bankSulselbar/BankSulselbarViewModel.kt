/*
 * Wraps the Bank Sulselbar use case for the invoice fragment, which observes resultData in
 * requestInvoice. requestInvoiceQris passes the inquiry and area id straight to the use case in
 * the same order.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import app.fragment.actions.SingleEventLiveData
import app.sulselbar.usecase.BankSulselbarUseCase
import coroutines.defaultCoroutineContext
import com.valdevel.component_base_feature.BaseViewModel
import kotlin.coroutines.CoroutineContext

class BankSulselbarViewModel(private val bankSulselbarUseCase: BankSulselbarUseCase): BaseViewModel() {

    val resultData: SingleEventLiveData<Any?> = SingleEventLiveData()

    /**
     * The getter calls defaultCoroutineContext() each time it is read rather than storing one
     * context.
     */
    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /** The QRIS invoice of [inquiry]'s bill in the local government [kabupatenKotaId]. */
    suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int) =
        bankSulselbarUseCase.requestInvoiceQris(inquiry, kabupatenKotaId)
}
