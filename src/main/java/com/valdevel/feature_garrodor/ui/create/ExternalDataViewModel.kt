package com.valdevel.feature_garrodor.ui.create

import app.fragment.actions.SingleEventLiveData
import app.wrapper.DataSourceHolder
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_form_builder.data.ElementDomainDao
import kotlin.coroutines.CoroutineContext
import coroutines.defaultCoroutineContext

class ExternalDataViewModel(val formBuilderUseCase: DataSourceHolder) : BaseViewModel() {

    var isLoading = false
    var hasError = false
    val selectedValues = ArrayList<Int?>()
    val selectedElements = ArrayList<ElementDomainDao>()
    val selectedElementsLive = SingleEventLiveData<Any>()
    val pendingElements = ArrayList<ElementDomainDao>()
    val pendingElementsLive = SingleEventLiveData<Any>()

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /**
     * Elements stay unique by elementId. A duplicate is ignored along with its index, which keeps
     * selectedValues aligned with selectedElements.
     */
    fun addIndexedElement(index: Int?, element: ElementDomainDao) {
        if (selectedElements.lastOrNull { it.elementId == element.elementId } == null) {
            selectedValues.add(index)
            selectedElements.add(element)
        }
    }

    /**
     * pendingElements stay unique by elementId, and a duplicate is ignored.
     */
    fun addElementIfAbsent(element: ElementDomainDao) {
        if (pendingElements.lastOrNull { it.elementId == element.elementId } == null) {
            pendingElements.add(element)
        }
    }
}
