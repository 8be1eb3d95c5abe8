/*
 * Holds a fetched company list and a filtered view of it, and reports progress and results through
 * resultLiveData. loadCompanies fetches through ApiHolder.getCompanies, replaces allItems on
 * success and hands off to filterCompanies, which rebuilds items from allItems. Any non-Success
 * result is forwarded unchanged.
 */
package com.valdevel.feature_garrodor.ui.jobfair

import android.text.TextUtils
import app.api.ApiHolder
import kotlinx.coroutines.Dispatchers
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_feature.BaseViewModel
import kotlin.coroutines.CoroutineContext

class CompanyViewModel constructor(val useCase: ApiHolder) :
    BaseViewModel() {

    /**
     * A val that is only cleared and refilled, so anyone holding this list sees each new filter
     * result.
     */
    val items = ArrayList<CategoryDomainDao>()
    val allItems = ArrayList<CategoryDomainDao>()
    val resultLiveData = SingleEventLiveData<FragmentConstants>()

    fun loadCompanies(isRefresh: Boolean, regionId: Int, search: String?) {
        launchCoroutine {
            resultLiveData.setValue(IdleState())
            val result = useCase.getCompanies(regionId, isRefresh)
            if (result is Success) {
                allItems.clear()
                (result.data as? List<*>)?.filterIsInstance<CategoryDomainDao>()?.let { allItems.addAll(it) }
                filterCompanies(search)
            } else {
                resultLiveData.setValue(result)
            }
        }
    }

    fun filterCompanies(s: String?) {
        val state = IdleState()
        resultLiveData.setValue(state)

        items.clear()
        // Case-insensitive match on name, description or opdName, with null fields treated as
        // empty; for example 'DEV' keeps a company named 'WebDev'. Null or empty text keeps
        // everything.
        if (!TextUtils.isEmpty(s)) {
            val filteredList = allItems.filter {
                it.name.orEmpty().contains("$s", true) ||
                        it.description.orEmpty().contains("$s", true) ||
                        it.opdName.orEmpty().contains("$s", true)
            }
            items.addAll(filteredList)
        } else {
            items.addAll(allItems)
        }

        resultLiveData.setValue(Success(items))
    }

    /**
     * Work launched in this context touches items and resultLiveData on the main thread.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main

}
