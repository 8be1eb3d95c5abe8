/*
 * Holds the favourites screen state, which is a mutable item list plus data and one-shot event
 * LiveData, and runs the load and filter tasks as coroutines through launchCoroutine.
 */
package com.valdevel.feature_garrodor.ui.favorite

import androidx.lifecycle.MutableLiveData

import app.fragment.actions.SingleEventLiveData

import com.valdevel.component_base_feature.BaseViewModel

import app.favorite.FavoriteAreaFilterCoroutine
import app.favorite.FavoriteAreaLoadCoroutine
import coroutines.defaultCoroutineContext

import kotlin.coroutines.CoroutineContext

import payment.PaymentRepository
import app.profile.CalviTroRepository

class FavoriteViewModel(
    val useCase: PaymentRepository,
    val taxUtilsUseCase: CalviTroRepository
) : BaseViewModel() {

    /**
     * The fragment's adapter reads this same instance, so whatever it holds is what the list shows
     * once the adapter is notified.
     */
    val items = ArrayList<Any>()

    val dataLiveData = MutableLiveData<Any>()
    val eventLiveData = SingleEventLiveData<Any>()

    /**
     * Calls defaultCoroutineContext() again on every read instead of storing one context.
     */
    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /** Runs the favourites load of the selected area. */
    fun launchRequest(task: FavoriteAreaLoadCoroutine) = launchCoroutine { task.run() }

    /** Runs the area switch and opening of a tapped favourite. */
    fun launchRequest(task: FavoriteAreaFilterCoroutine) = launchCoroutine { task.run() }
}
