package com.valdevel.feature_tax_object.ui.payment.qris.bankLampung

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import app.banklampung.BankLampungUseCase
import app.fragment.actions.SingleEventLiveData
import coroutines.defaultCoroutineContext
import com.valdevel.component_base_feature.BaseViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Inquiry results are posted to resultEvent. Coroutines started here run on
 * StringUtils.ioContext(), and the invoice is requested through the use case.
 */
class BankLampungViewModel(private val bankLampungUseCase: BankLampungUseCase): BaseViewModel(){
    val resultEvent = SingleEventLiveData<Any?>()
    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /** The QRIS invoice of [inquiry]'s bill in the local government [kabupatenKotaId]. */
    suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int) =
        bankLampungUseCase.requestInvoiceQris(inquiry, kabupatenKotaId)
}
