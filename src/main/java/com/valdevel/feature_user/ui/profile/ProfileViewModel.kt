/*
 * Holds profile state for the profile screens and starts profile loading and phone updates through
 * launchCoroutine on the main dispatcher. profileLiveData keeps the latest profile for observers,
 * while updateStateLiveData carries the one-shot outcome that UpdateProfileFragment observes once
 * per save.
 */
package com.valdevel.feature_user.ui.profile

import app.profile.handlers.CommonDatabaseProvider
import app.profile.handlers.loadProfileCoroutine
import app.profile.handlers.updatePhoneRequest
import app.fragment.actions.FragmentConstants
import androidx.lifecycle.MutableLiveData
import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.SingleEventLiveData
import app.session.ApiClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class ProfileViewModel (
    val userUseCase: ApiClientHolder
) : BaseViewModel() {

    /**
     * Built lazily on first access through CommonDatabaseProvider, with this view model passed in;
     * SYNCHRONIZED runs the initializer at most once.
     */
    val profileRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CommonDatabaseProvider(this, null, null))

    val profileLiveData = MutableLiveData<FragmentConstants>()
    val updateStateLiveData = SingleEventLiveData<FragmentConstants>()
    val stateLiveData = SingleEventLiveData<FragmentConstants>()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    fun getProfile(  ){
        launchCoroutine { loadProfileCoroutine() }
    }

    fun updatePhone(email: String, phone: String) {
        // The email argument is passed to updatePhoneRequest as fullName, and phone as
        // phoneNumber.
        launchCoroutine { updatePhoneRequest(phoneNumber = phone, fullName = email) }
    }

}
