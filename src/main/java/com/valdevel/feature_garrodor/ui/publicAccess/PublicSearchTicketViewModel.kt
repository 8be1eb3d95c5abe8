/*
 * Holds the single-event stream through which ticket search results reach the public search
 * fragment, and uses defaultCoroutineContext() as its coroutine context.
 */
package com.valdevel.feature_garrodor.ui.publicAccess

import app.fragment.actions.SingleEventLiveData as SingleLiveEvent
import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.FragmentConstants as ViewState
import coroutines.defaultCoroutineContext
import app.api.ApiHolder as LoketUseCase
import kotlin.coroutines.CoroutineContext

class PublicSearchTicketViewModel(val useCase: LoketUseCase) : BaseViewModel() {
    /**
     * The fragment observes this before each search.
     */
    val searchResult = SingleLiveEvent<ViewState>()

    /**
     * This is a getter, so defaultCoroutineContext() is called again on every read.
     */
    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()
}
