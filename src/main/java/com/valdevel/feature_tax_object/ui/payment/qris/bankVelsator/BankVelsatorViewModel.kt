/*
 * Wraps the bank use case's QRIS invoice request in a view model that runs on the default
 * coroutine context and exposes a single-event LiveData, which the invoice fragment observes.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.SingleEventLiveData
import kotlin.coroutines.CoroutineContext
import usecase.BankKaltimtaraUseCase
import coroutines.defaultCoroutineContext

class BankVelsatorViewModel(
    private val bankVelsatorUseCase: BankKaltimtaraUseCase
) : BaseViewModel() {

    val resultLiveData = SingleEventLiveData<Any?>()

    /**
     * As a getter, this calls defaultCoroutineContext() again on each access.
     */
    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /** The QRIS invoice of [inquiry]'s bill in the local government [kabupatenKotaId]. */
    suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int) =
        bankVelsatorUseCase.requestInvoiceQris(inquiry, kabupatenKotaId)
}
