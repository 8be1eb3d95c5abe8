package com.valdevel.feature_tax_object.ui.payment.va.bankBjb

import bankbjb.BankBjbUseCase
import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.SingleEventLiveData
import kotlin.coroutines.CoroutineContext
import coroutines.defaultCoroutineContext

/**
 * The use case is only a constructor parameter, not a property, so no member keeps it.
 */
class BankBJBViewModel(bankBjbUseCase: BankBjbUseCase) : BaseViewModel() {


    /**
     * Results and errors go out on separate streams so each can be observed independently.
     */
    val resultLiveData = SingleEventLiveData<Any>()
    val errorLiveData = SingleEventLiveData<Any>()

    override fun coroutineContext(): CoroutineContext {
        return defaultCoroutineContext()
    }
}
