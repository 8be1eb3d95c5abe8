package com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri

import app.fragment.actions.SingleEventLiveData
import app.riau.usecase.BankRiaukepriUseCase
import coroutines.defaultCoroutineContext
import com.valdevel.component_base_feature.BaseViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Holds resultData, a single-event result observed by the invoice fragment's requestInvoice.
 * Coroutines run in StringUtils.coroutineContext().
 */
class BankRiauKepriViewModel(bankRiaukepriUseCase: BankRiaukepriUseCase): BaseViewModel() {

    val resultData: SingleEventLiveData<Any?> = SingleEventLiveData()

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()
}
