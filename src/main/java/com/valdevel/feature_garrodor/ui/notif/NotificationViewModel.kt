/*
 * Keeps the notification screen's list and its two state streams outside the fragment, and
 * declares Dispatchers.IO as its coroutine context.
 */
package com.valdevel.feature_garrodor.ui.notif

import androidx.lifecycle.MutableLiveData
import app.fragment.actions.FragmentConstants
import app.fragment.actions.SingleEventLiveData
import com.valdevel.component_base_feature.BaseViewModel
import kotlinx.coroutines.Dispatchers
import app.api.ApiHolder as LoketUseCase
import kotlin.coroutines.CoroutineContext

class NotificationViewModel(val useCase: LoketUseCase) : BaseViewModel() {
    /**
     * Load jobs add to this list and NotificationAdapter reads it directly, so changes appear only
     * after the fragment calls notifyDataSetChanged.
     */
    val notifications = ArrayList<Any>()
    val notificationsLoaded = MutableLiveData<Boolean>()
    val loadError = MutableLiveData<String>()
    /** The list load's state (LoadNotificationsCoroutine), shown by NotificationObserver. */
    val loadingState = SingleEventLiveData<FragmentConstants>()
    /** The mark-as-read state (MarkNotificationReadCoroutine), acted on by NotificationActionObserver. */
    val resultState = SingleEventLiveData<FragmentConstants>()

    /**
     * This is a getter, so every read returns Dispatchers.IO.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO
}
