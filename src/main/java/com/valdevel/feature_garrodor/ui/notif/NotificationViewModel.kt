package com.valdevel.feature_garrodor.ui.notif

import androidx.lifecycle.MutableLiveData
import com.valdevel.component_base_feature.BaseViewModel
import coroutine.AppDispatchers
import domain.LoketUseCase
import kotlin.coroutines.CoroutineContext

class NotificationViewModel(val useCase: LoketUseCase) : BaseViewModel() {
    /**
     * The adapter's backing store, filled in place by the fragment.
     */
    val notifications = ArrayList<Any>()
    val notificationsLoaded = MutableLiveData<Boolean>()
    /**
     * Observed only to refresh the list.
     */
    val loadError = MutableLiveData<String>()

    override fun backgroundContext(): CoroutineContext = AppDispatchers.io()
}
