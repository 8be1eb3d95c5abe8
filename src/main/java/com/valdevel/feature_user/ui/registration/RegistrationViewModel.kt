/*
 * Holds the two one-shot results the registration fragments observe, loginResult for the
 * chooser-based flow and registerResult for the typed-email flow.
 */
package com.valdevel.feature_user.ui.registration

import app.fragment.actions.SingleEventLiveData
import com.valdevel.component_base_feature.BaseViewModel
import coroutines.defaultCoroutineContext
import app.session.ApiClientHolder
import kotlin.coroutines.CoroutineContext

class RegistrationViewModel(val userUseCase: ApiClientHolder) : BaseViewModel() {
    /**
     * Being a getter, it calls defaultCoroutineContext() on every access rather than storing one.
     */
    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    val loginResult = SingleEventLiveData<Any?>()
    val registerResult = SingleEventLiveData<Any?>()
}
