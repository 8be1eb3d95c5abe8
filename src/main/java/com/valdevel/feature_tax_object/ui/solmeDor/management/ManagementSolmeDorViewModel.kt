package com.valdevel.feature_tax_object.ui.solmeDor.management

import androidx.lifecycle.MutableLiveData
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import app.fragment.actions.FragmentConstants
import app.service.WelreTixRepository
import coroutines.defaultCoroutineContext
import kotlin.coroutines.CoroutineContext

class ManagementSolmeDorViewModel(
    val welreTixUseCase: WelreTixRepository
): BaseViewModel(){

    val items = arrayListOf<WelreTixDomainDao>()
    /**
     * cachedItems holds every loaded object; items, those matching the search, is the list the
     * fragment's adapter shows and its empty-state check counts.
     */
    val cachedItems = arrayListOf<WelreTixDomainDao>()

    val statusData = MutableLiveData<FragmentConstants?>()

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

}
