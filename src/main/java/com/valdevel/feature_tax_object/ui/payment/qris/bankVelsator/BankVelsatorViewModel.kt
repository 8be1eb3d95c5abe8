package com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator

import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.SingleEventLiveData
import kotlin.coroutines.CoroutineContext
import usecase.BankKaltimtaraUseCase
import coroutines.defaultCoroutineContext

/**
 * Coroutines launched by this view model run on StringUtils.backgroundContext(). resultLiveData
 * delivers each result as a single event.
 */
class BankVelsatorViewModel(
    bankVelsatorUseCase: BankKaltimtaraUseCase
) : BaseViewModel() {

    val resultLiveData = SingleEventLiveData<Any?>()

    override fun provideCoroutineContext(): CoroutineContext {
        return defaultCoroutineContext()
    }
}
