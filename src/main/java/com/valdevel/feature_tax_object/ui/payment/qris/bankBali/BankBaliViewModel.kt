package com.valdevel.feature_tax_object.ui.payment.qris.bankBali

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_bankbali.data.BankBaliInvoiceQrisDomainDao
import app.fragment.actions.SingleEventLiveData
import kotlin.coroutines.CoroutineContext
import usecase.BankBaliUseCase
import coroutines.defaultCoroutineContext

class BankBaliViewModel(
    bankBaliUseCase: BankBaliUseCase,
) : BaseViewModel() {

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /**
     * Carries the QRIS invoice, or null. BankBaliInvoiceFragment observes it through observeOnce.
     */
    val loadState = SingleEventLiveData<BankBaliInvoiceQrisDomainDao?>()
}
