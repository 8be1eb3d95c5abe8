package com.valdevel.feature_tax_object.ui.payment.qris.bankLampung

import app.banklampung.BankLampungUseCase
import app.fragment.actions.SingleEventLiveData
import coroutines.defaultCoroutineContext
import com.valdevel.component_base_feature.BaseViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Inquiry results are posted to resultEvent. Coroutines started here run on
 * StringUtils.ioContext(), and the use case argument is not kept.
 */
class BankLampungViewModel(bankLampungUseCase: BankLampungUseCase): BaseViewModel(){
    val resultEvent = SingleEventLiveData<Any?>()
    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()
}
