package com.valdevel.feature_tax_object.ui.payment.qris.bankNagari

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import app.fragment.actions.SingleEventLiveData
import app.nagari.NagariUseCase
import coroutines.defaultCoroutineContext
import com.valdevel.component_base_feature.BaseViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Inquiry results are posted to resultEvent. Coroutines run on StringUtils.ioContext(), and the
 * invoice is requested through the use case.
 */
class NagariViewModel(private val nagariUseCase: NagariUseCase): BaseViewModel(){
    val resultEvent = SingleEventLiveData<Any?>()
    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /** The QRIS invoice of [inquiry]'s bill in the local government [kabupatenKotaId]. */
    suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int) =
        nagariUseCase.requestInvoiceQris(inquiry, kabupatenKotaId)
}
