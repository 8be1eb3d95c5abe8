package com.valdevel.feature_common.ui.draft

import a0.t_2
import androidx.lifecycle.MutableLiveData
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.component_base_feature.ViewState
import kotlin.coroutines.CoroutineContext
import usecase.DraftUseCase

/**
 * drafts is shared with DraftAdapter and refilled in place; draftsLiveData carries a ListState of
 * it.
 */
class DraftViewModel(
        val useCase: DraftUseCase
) : BaseViewModel() {

    val drafts = ArrayList<Any>()
    val draftsLiveData = MutableLiveData<ViewState>()

    override val coroutineContext: CoroutineContext
        get() = t_2.u()

}
