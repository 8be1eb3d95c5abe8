/*
 * Loads the forms for an element's PrivaRa setup into the view model's lists and reports loading,
 * failure or success through its state LiveData. On success, if multiple options are enabled,
 * stored results mark matching forms as checked. dataList then receives a Gson copy of the fetched
 * forms, while originalList keeps the fetched objects themselves. Each original form's elements
 * are then narrowed to the configured element ids, and the run ends by calling the view model's
 * filter with null.
 */
package app.privara

import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.coroutine.CoroutineLauncher
import app.fragment.actions.ErrorState
import ui.LoadingIndicator
import app.garrodor.ticket.GarrodorRemoteRepository
import app.api.ApiWrapper
import com.valdevel.core.ValdevelApp
import com.valdevel.data_form_builder.data.FormBuilderResultDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaViewModel
import kotlinx.coroutines.delay

class LoadPrivaRaAction(
    private val viewModel: PrivaRaViewModel,
    private val refresh: Boolean,
    private val element: ElementDomainDao
) {
    suspend fun run() {
        LoadingIndicator.beforeLoad(viewModel.stateLiveData)
        delay(100L)
        // All three lists are emptied before fetching, so a reload does not append to entries from
        // an earlier run.
        viewModel.dataList.clear()
        viewModel.originalList.clear()
        viewModel.filteredList.clear()
        val privaRa = element.privaRa
        val result =
            (viewModel.useCase as ApiWrapper).repository.fetchPrivaRaForms(
                refresh, privaRa.formId
            )
        when (result) {
            is Success -> {
                val data = result.data
                try {
                    // Only when multipleOption equals 1 is the element's saved value read as a
                    // JSON list of earlier results. Any fetched form whose formResultId appears
                    // among those results is flagged checked.
                    if (privaRa.multipleOption == 1) {
                        val elementResultDao = element.elementResult
                        val gs = elementResultDao?.value
                        if (gs != null) {
                            val type = ElementResultListToken().type
                            val list = ValdevelApp.gson.fromJson(
                                gs, type
                            ) as List<FormBuilderResultDao>?
                            if (list != null) {
                                val resultIds = list.map { it.formResultId }
                                CoroutineLauncher.execute {
                                    for (formBuilderDomainDao in data) {
                                        val formResultId = formBuilderDomainDao.formResultId
                                        if (resultIds.contains(formResultId)) formBuilderDomainDao.checked =
                                            true
                                    }
                                }
                            }

                        }
                    }
                } catch (e: Exception) {
                    // A malformed saved value is printed and skipped, and loading continues.
                    e.printStackTrace()
                }

                try {
                    val token = DomainDaoListToken().type
                    val gson = ValdevelApp.gson

                    // Serializing and parsing back yields separate objects for dataList, so the
                    // element trimming below, which writes to originalList, reads unmodified
                    // element lists from the copy.
                    val json = gson.toJson(data)
                    val listOfData = gson.fromJson(
                        json, token
                    ) as ArrayList<FormBuilderDomainDao>

                    viewModel.dataList.addAll(listOfData)
                } catch (e: Exception) {
                    // If the round trip throws, dataList shares the fetched objects with
                    // originalList.
                    viewModel.dataList.addAll(data)

                }

                viewModel.originalList.addAll(data)
                // keep only the configured elements on each form

                if (privaRa != null) {
                    val ids = privaRa.elements.map { it.id }
                    val detailIds = privaRa.elementDetails.map { it.id }
                    if (ids.isNotEmpty() || detailIds.isNotEmpty())
                        CoroutineLauncher.execute {
                            for (f in viewModel.originalList) {
                                // Takes the last copy with the same formResultId as the source of
                                // elements.
                                val foreignForm =
                                    viewModel.dataList.findLast { f.formResultId == it.formResultId }
                                if (foreignForm != null) {
                                    if (ids.isNotEmpty()) {
                                        // For example, ids [3, 5] and copy elements with
                                        // elementIds 3, 4 and 5 leave f with elements 3 and 5.
                                        val foreignElements =
                                            foreignForm.elements.filter { ids.contains(it.elementId) }
                                        f.elements = ArrayList(foreignElements)
                                    }
                                    if (detailIds.isNotEmpty()) {
                                        // Details are also picked from the copy's elements list,
                                        // matched against the elementDetails ids.
                                        val foreignDetails =
                                            foreignForm.elements.filter {
                                                detailIds.contains(
                                                    it.elementId
                                                )
                                            }
                                        f.elementDetails = ArrayList(foreignDetails)
                                    }
                                }
                            }

                        }
                }

                viewModel.filter(null)
            }

            is Failure -> {
                // A failed fetch posts an ErrorState carrying the thrown error.
                viewModel.stateLiveData.postValue(ErrorState(result.error.throwable))
            }

            is ApiLoading -> {
                LoadingIndicator.onLoading(viewModel.stateLiveData)
            }
        }

    }

}
