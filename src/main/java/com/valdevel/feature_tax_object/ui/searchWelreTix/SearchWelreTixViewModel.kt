package com.valdevel.feature_tax_object.ui.searchWelreTix

import coroutines.defaultCoroutineContext
import androidx.lifecycle.MutableLiveData
import com.valdevel.component_base_feature.BaseViewModel
import app.service.WelreTixRepository
import kotlin.coroutines.CoroutineContext

class SearchWelreTixViewModel(welreTixUseCase: WelreTixRepository) : BaseViewModel() {

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /**
     * SearchWelreTixFragment observes this through SearchStateObserver, so values set here update
     * the search screen.
     */
    val searchResult = MutableLiveData<Any>()
}
