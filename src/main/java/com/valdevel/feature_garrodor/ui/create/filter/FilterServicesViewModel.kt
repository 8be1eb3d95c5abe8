/*
 * Holds the state shared by the service filter screens: the chosen area, one OPD list per filter
 * level, and a single-event LiveData through which loads report their states. Loads run as
 * LoadServicesContinuation tasks started through launchLoad, inside the view model's own coroutine
 * scope.
 */
package com.valdevel.feature_garrodor.ui.create.filter

import app.api.ApiHolder
import app.feature.filter.LoadServicesContinuation
import coroutines.defaultCoroutineContext
import app.fragment.actions.SingleEventLiveData
import com.valdevel.component_base_feature.BaseViewModel
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import kotlin.coroutines.CoroutineContext

class FilterServicesViewModel(val useCase: ApiHolder) : BaseViewModel() {

    var areaName: String? = null
    /**
     * Stays 0 until a fragment copies the id of the saved area into it.
     */
    var kabupatenKotaId: Int = 0

    val domainList: ArrayList<OpdDomainDao> = arrayListOf()
    val levelOneList: ArrayList<OpdDomainDao> = arrayListOf()
    val levelTwoList: ArrayList<OpdDomainDao> = arrayListOf()
    val levelThreeList: ArrayList<OpdDomainDao> = arrayListOf()

    val stateLiveData = SingleEventLiveData<Any>()

    var currentStep = 1

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /** Runs the load of one OPD level. */
    fun launchLoad(task: LoadServicesContinuation) = launchCoroutine { task.load() }

    companion object
}
