/*
 * Holds the ticket list that MyRequestFragment's adapter draws and the resultsLiveData that the
 * fragment observes, and takes an ApiHolder through its constructor.
 */
package com.valdevel.feature_garrodor.ui.myrequest

import androidx.lifecycle.MutableLiveData
import app.api.ApiHolder
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import kotlinx.coroutines.Dispatchers
import app.fragment.actions.SingleEventLiveData
import com.valdevel.component_base_feature.BaseViewModel
import kotlin.coroutines.CoroutineContext

class MyRequestViewModel(val useCase: ApiHolder) : BaseViewModel() {
    val items = ArrayList<TicketDomainDao>()
    val resultsLiveData = MutableLiveData<Any>()

    init {
        SingleEventLiveData<Any>()
    }

    val statusLiveData = SingleEventLiveData<Any>()
    /**
     * Returns Dispatchers.IO as this scope's context on every read.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.IO
}
