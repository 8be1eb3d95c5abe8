/*
 * Holds the local government list for CalviTroFragment and filters it by name. loadDomains fetches
 * through the repository, then on the main thread replaces allDomains and filteredDomains and sets
 * Success. filterDomains rebuilds filteredDomains from allDomains without fetching. The fragment
 * reads both lists directly. stateLiveData carries the list states, while errorState only receives
 * the selected area.
 */
package com.valdevel.feature_utils.ui.localGovt

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.utils.LocalGovtDomainDao
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
import coroutines.defaultCoroutineContext
import result.ApiResult
import ui.LoadingIndicator
import app.profile.CalviTroRepository
import kotlin.coroutines.CoroutineContext

open class CalviTroViewModel constructor(
    val taxUtilsUseCase: CalviTroRepository,
) : BaseViewModel() {

    /**
     * Receives IdleState before each filter, and Success carrying filteredDomains after each load
     * or filter.
     */
    val stateLiveData = SingleEventLiveData<FragmentConstants>()
    /**
     * Every domain from the last load, used as the base for each filter.
     */
    val allDomains = ArrayList<LocalGovtDomainDao>()
    /**
     * The subset shown in the list; the same list object is sent in every Success.
     */
    val filteredDomains = ArrayList<LocalGovtDomainDao>()
    /**
     * Receives the selected area from getSelectedArea.
     */
    val errorState = SingleEventLiveData<Any>()

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /** Loads the local government list, optionally forcing a refresh. */
    fun loadDomains(refresh: Boolean, filterCode: String?) {
        // Fetches in the default coroutine context; the lists and the state are updated on the main thread.
        launchCoroutine {
            // Any result other than a Success carrying a list, such as an error, becomes an empty
            // list, which clears both lists and is still reported as Success.
            @Suppress("UNCHECKED_CAST")
            val domains = ((taxUtilsUseCase.fetchUserData(refresh, filterCode) as? ApiResult.Success<*>)
                ?.value as? List<LocalGovtDomainDao>).orEmpty()
            // The lists and stateLiveData.value are changed on the main thread, where the fragment
            // reads them.
            Handler(Looper.getMainLooper()).post {
                allDomains.clear()
                allDomains.addAll(domains)
                filteredDomains.clear()
                filteredDomains.addAll(domains)
                stateLiveData.value = Success(filteredDomains)
            }
        }
    }

    /** Posts the area the user chose (SELECTED_AREA) to [errorState] as a [Success]. */
    fun getSelectedArea() {
        errorState.postValue(Success(app.area.AreaUtils.getSelectedArea()))
    }

    fun filterDomains(string: String?) {
        // IdleState goes out first, and Success follows once filteredDomains is rebuilt.
        stateLiveData.value = IdleState()
        filteredDomains.clear()
        // Filters a case-insensitive copy of allDomains: with names "North City" and "South Town",
        // "city" keeps only the first, while null or empty input keeps all.
        val filteredData = arrayListOf<LocalGovtDomainDao>().apply {
            addAll(allDomains)
        }
        if (!TextUtils.isEmpty(string)) {
            filteredData.filter {
                LoadingIndicator.orEmpty(it.name).contains("$string", ignoreCase = true)
            }.run {
                filteredDomains.addAll(this)
            }
        } else {
            filteredDomains.addAll(filteredData)
        }
        stateLiveData.value = Success(filteredDomains)
    }

    /** The search field's query (EnterKeyListener's name for [filterDomains]). */
    fun search(string: String?) = filterDomains(string)
}
