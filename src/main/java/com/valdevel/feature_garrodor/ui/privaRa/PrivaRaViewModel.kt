/*
 * Holds the fetched forms in three lists and filters them for the search field. originalList keeps
 * the full fetch, filterList is what showData hands to the adapter, and dataList is what
 * submitSelection reads. filter rebuilds filterList from originalList and signals IdleState, then
 * Success.
 */
package com.valdevel.feature_garrodor.ui.privaRa

import app.api.ApiHolder
import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.FragmentConstants as ViewState
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import app.fragment.actions.IdleState
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
import textutil.normalized as normalize
import coroutines.defaultCoroutineContext
import kotlin.coroutines.CoroutineContext

class PrivaRaViewModel(val useCase: ApiHolder) : BaseViewModel() {
    val stateLiveData = SingleEventLiveData<ViewState>()
    val dataList = ArrayList<FormBuilderDomainDao>()
    val originalList = ArrayList<FormBuilderDomainDao>()
    val filterList = ArrayList<FormBuilderDomainDao>()
    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /**
     * Keeps entries whose normalized elementDescription contains the text, ignoring case. Null or
     * empty text keeps every entry. filterList is refilled in place, so the list object given to
     * DataSourceAdapter stays the same.
     */
    fun filter(text: String?) {
        stateLiveData.value = IdleState()
        filterList.clear()
        val originList = ArrayList<FormBuilderDomainDao>()
        originList.addAll(originalList)
        val listAdapter = if(!text.isNullOrEmpty()) {
            originList.filter { daos->
                daos.elementDescription.normalize().contains("".plus(text), true)
            }
        }
        else {
            originList
        }
        filterList.addAll(listAdapter)
        stateLiveData.value = Success(filterList)
    }

    /** The search field's query (EnterKeyListener's name for [filter]). */
    fun search(text: String?) = filter(text)
}
