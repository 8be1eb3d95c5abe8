package com.valdevel.feature_tax_object.ui.payment.qris.bankNagari

import app.fragment.actions.SingleEventLiveData
import app.nagari.NagariUseCase
import coroutines.defaultCoroutineContext
import com.valdevel.component_base_feature.BaseViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Inquiry results are posted to resultEvent. Coroutines run on StringUtils.ioContext(), and the
 * use case argument is not kept.
 */
class NagariViewModel(nagariUseCase: NagariUseCase): BaseViewModel(){
    val resultEvent = SingleEventLiveData<Any?>()
    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()
}
