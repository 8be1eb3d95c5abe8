package com.valdevel.feature_garrodor.ui.create

import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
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

    /** The state of [loadExternalData]: IdleState while it runs, then Success with the pending elements. */
    val externalDataState = SingleEventLiveData<FragmentConstants>()

    /**
     * Queues [element] (an external-data element of the form) for the screen's pending-element
     * run, and marks the external data as loaded so the screens ask only once.
     */
    fun loadExternalData(element: ElementDomainDao? = null) {
        externalDataState.value = IdleState()
        element?.let { addElementIfAbsent(it) }
        isLoading = true
        externalDataState.value = Success(pendingElements)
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
