package com.valdevel.feature_user.ui.profile

import app.profile.handlers.CommonDatabaseProvider
import app.profile.handlers.LoadProfileCoroutine
import app.profile.handlers.UpdatePhoneRequest
import androidx.lifecycle.MutableLiveData as j0_2
import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.SingleEventLiveData
import app.session.ApiClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Used by both the profile and update-profile screens. updateStateLiveData delivers each
 * phone-update result once.
 */
class ProfileViewModel (
    val userUseCase: ApiClientHolder
) : BaseViewModel() {

    val profileRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CommonDatabaseProvider(this, null, null))

    val profileLiveData: j0_2 = j0_2()
    val updateStateLiveData = SingleEventLiveData()
    val stateLiveData = SingleEventLiveData()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    fun getProfile(  ){
        launchCoroutine(LoadProfileCoroutine(null, this))
    }

    fun updatePhone(email: String, phone: String) {
        // UpdatePhoneRequest takes the phone before the email, the reverse of this method's
        // parameter order.
        launchCoroutine(UpdatePhoneRequest(this, phone, email, null))
    }

}
