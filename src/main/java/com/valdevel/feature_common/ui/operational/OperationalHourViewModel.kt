package com.valdevel.feature_common.ui.operational

import com.valdevel.component_base_feature.BaseViewModel
import app.defaults.OperationalHourLoadJob
import app.fragment.actions.FragmentConstants
import app.fragment.actions.SingleEventLiveData
import coroutines.defaultCoroutineContext
import kotlin.coroutines.CoroutineContext
import app.profile.CalviTroRepository as UtilUseCase

class OperationalHourViewModel constructor(
        val useCase: UtilUseCase
) : BaseViewModel() {

    val hours = ArrayList<Any>()
    @JvmField
    val hoursLiveData = SingleEventLiveData<FragmentConstants>()

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /**
     * Loads the operating hours of the service [id] (OperationalHourLoadJob refills hours in
     * place and posts the result to hoursLiveData).
     */
    fun loadHours(id: Int) {
        launchCoroutine { OperationalHourLoadJob(this, id)() }
    }

}
