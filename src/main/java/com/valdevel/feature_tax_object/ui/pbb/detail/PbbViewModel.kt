/*
 * Holds the repository and the two untyped LiveData channels that PbbFragment observes,
 * detailResult and errorResult, which fetch coroutines launched from the fragment receive together
 * with this view model.
 */
package com.valdevel.feature_tax_object.ui.pbb.detail

import androidx.lifecycle.MutableLiveData
import com.valdevel.component_base_feature.BaseViewModel
import kotlin.coroutines.CoroutineContext
import app.service.WelreTixRepository
import coroutines.defaultCoroutineContext

class PbbViewModel(val welreTixUseCase: WelreTixRepository) : BaseViewModel() {
    val detailResult = MutableLiveData<Any>()
    val errorResult = MutableLiveData<Any>()

    /**
     * The getter runs defaultCoroutineContext() on every read.
     */
    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()
}
