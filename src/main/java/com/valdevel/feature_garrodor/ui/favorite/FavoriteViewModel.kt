package com.valdevel.feature_garrodor.ui.favorite

import androidx.lifecycle.MutableLiveData

import app.fragment.actions.SingleEventLiveData

import com.valdevel.component_base_feature.BaseViewModel

import common.CommonUtils

import kotlin.coroutines.CoroutineContext

import payment.PaymentRepository
import app.profile.CalviTroRepository

class FavoriteViewModel(
    private val useCase: PaymentRepository,
    private val taxUtilsUseCase: CalviTroRepository
) : BaseViewModel() {

    /**
     * This is the item list read by the fragment and its adapter. Items are typed Any.
     */
    val items = ArrayList<Any>()

    val dataLiveData = MutableLiveData<Any>()
    /**
     * This carries one-shot events, while dataLiveData carries the latest state.
     */
    val eventLiveData = SingleEventLiveData<Any>()

    override fun coroutineContext(): CoroutineContext = CommonUtils.defaultCoroutineContext()
}
