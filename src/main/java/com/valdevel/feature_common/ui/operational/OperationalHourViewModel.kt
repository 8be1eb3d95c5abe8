package com.valdevel.feature_common.ui.operational

import a0.t_2
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.component_base_feature.ViewState
import core.ListState
import core.StateLiveData
import kotlin.coroutines.CoroutineContext
import utilcase.UtilUseCase

class OperationalHourViewModel constructor(
        private val utilCase: UtilUseCase
) : BaseViewModel() {

    val hours = ArrayList<Any>()
    val hoursLiveData = StateLiveData<ViewState>()

    override val coroutineContext: CoroutineContext
        get() = t_2.u()

    /**
     * Clears and refills hours in place, then posts a ListState wrapping that same list.
     */
    fun loadOperationalHours(id: Int) {
        launchCoroutine {
            hours.clear()
            hours.addAll(utilCase.getOperationalHours(id))
            hoursLiveData.postValue(ListState(hours))
        }
    }

}
