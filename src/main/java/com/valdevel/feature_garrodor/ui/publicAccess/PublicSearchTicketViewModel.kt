package com.valdevel.feature_garrodor.ui.publicAccess

import base.SingleLiveEvent
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.component_base_feature.ViewState
import coroutine.AppDispatchers
import domain.LoketUseCase
import kotlin.coroutines.CoroutineContext

/**
 * Runs ticket searches through the use case on the io dispatcher.
 */
class PublicSearchTicketViewModel(val useCase: LoketUseCase) : BaseViewModel() {
    /**
     * The fragment reads this through observeEvent.
     */
    val searchState = SingleLiveEvent<ViewState>()

    override fun backgroundContext(): CoroutineContext = AppDispatchers.io()
}
