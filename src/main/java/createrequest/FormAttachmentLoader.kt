/*
 * Fetches a category's detail and, on success, carries the values already entered in the current
 * form into the fetched form builder before publishing it. Loading is posted to categoryErrorLive
 * first. On success the form goes to formBuilderLive as JSON, the attachments go to
 * attachmentsLive, and the whole response goes to categoryErrorLive as Success; on failure an
 * ErrorState is posted instead. Old elements are matched by elementId and the element type decides
 * what carries over, with location types also updating view model fields. Attachments already
 * listed pass their file path and send status to matching new ones.
 */
package createrequest

import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success as ApiSuccess
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import session.ErrorMessages
import kotlinx.coroutines.delay
import app.garrodor.ticket.GarrodorRemoteRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.api.ApiWrapper
import ui.LoadingIndicator
import app.form.FormBuilderConstants

/**
 * Loads the form builder and attachments of a category, carries over the values
 * already entered in the current form and pipes the result into the view model's LiveData.
 */
class FormAttachmentLoader(
    private val viewModel: CreateMyRequestViewModel,
    private val categoryId: Int,
) : suspend () -> Unit {
    /** The callers' form with the coroutine slot the decompiler kept (always null). */
    constructor(viewModel: CreateMyRequestViewModel, categoryId: Int, continuation: kotlin.coroutines.Continuation<*>?) : this(viewModel, categoryId)

    override suspend operator fun invoke() {
        LoadingIndicator.postLoading(viewModel.categoryErrorLive)
        delay(100)

        // Both casts throw ClassCastException unless useCase is an ApiWrapper whose repository is
        // a GarrodorRemoteRepository.
        val ret = ((viewModel.useCase as ApiWrapper).repository as GarrodorRemoteRepository).fetchCategoryDetail(categoryId)

        when (ret) {
            is ApiSuccess -> {
                val data = ret.value as FormBuilderAttachmentDomainDao
                val formBuilder = viewModel.getFormBuilder()
                val groupFormBuilder = data.formBuilder

                viewModel.pageSize = data.numberOfDaysOpen

                // Carry-over needs both the current form and the fetched one; otherwise
                // groupFormBuilder is posted without merged values.
                if (formBuilder != null
                    && groupFormBuilder != null
                ) {
                    groupFormBuilder.elements.forEach {
                        // find takes the first old element with the same elementId; fetched
                        // elements without a match keep their fetched state.
                        val oldValue = formBuilder.elements.find { oldFormBuilder -> oldFormBuilder.elementId == it.elementId }
                        // Types 13 and 14, and type 11 unless ErrorMessages.isSpecialType holds,
                        // take the old groupBuilderResult. Non-special type 12 copies results into
                        // its nested builder. All other types, special 11 and 12 included, take
                        // the old attachment and elementResult.
                        oldValue?.let { value ->
                            if (it.type == 11 && !ErrorMessages.isSpecialType(it.type, it.subType) ||
                                it.type == 13 || it.type == 14
                            ) {
                                it.groupBuilderResult = oldValue.groupBuilderResult
                            } else if (it.type == 12 && !ErrorMessages.isSpecialType(it.type, it.subType)) {
                                // Each nested element gets the result of the last old group
                                // element with the same elementId; with no old group builder the
                                // list stays empty and nothing changes.
                                val groupElements = ArrayList<ElementDomainDao>()
                                value.groupBuilder?.let { groupField -> groupElements.addAll(groupField.elements) }
                                it.groupBuilder?.let { groupBuilder ->
                                    GroupElementResultCopier(groupBuilder, groupElements)()
                                }
                            } else {
                                // The attachment is replaced only when the old one exists, but
                                // elementResult is copied even when null, clearing any fetched
                                // result.
                                value.attachmentDomainDao?.let { attachmentDomainDao ->
                                    it.attachmentDomainDao = attachmentDomainDao
                                }
                                it.elementResult = value.elementResult

                                if (it.elementResult != null) {
                                    // Parsing for type 9 has no try, so an exception here leaves
                                    // invoke, unlike type 10 below.
                                    if (it.type == 9) {
                                        val result =
                                            ValdevelApp.json.fromJson(
                                                LocationResultDomainDao::class.java,
                                                it.elementResult?.value,
                                            )
                                        result?.let { res ->
                                            viewModel.discountRate = res.lat
                                            viewModel.taxAmount = res.lng
                                        }
                                    } else if (it.type == 10) {
                                        // Type 10 caches a location under the element's widget key
                                        // only when placeId is non-empty; a parse failure is
                                        // printed and the loop goes on with the next element.
                                        try {
                                            val locationResult =
                                                ValdevelApp.json.fromJson(LocationResultDomainDao::class.java, it.elementResult?.value)
                                            locationResult?.let { res ->
                                                if (!res.placeId.isNullOrEmpty()) {
                                                    val fileName = FormBuilderConstants.getWidgetKey(it)
                                                    viewModel.fileNameCache[fileName] =
                                                        LocationResultDomainDao(fileName, res.lat, res.lng, res.placeId, res.placeName)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                viewModel.formBuilderLive.postValue(ValdevelApp.json.toJson(groupFormBuilder))

                val attachments = data.ticketFileAttachment

                // Matching compares ids as strings, with the new one passed through
                // LoadingIndicator.orEmpty. For example, new id 5 and old id 5 both give "5", so
                // the old file path and send status are kept.
                if ((viewModel.attachmentsLive.value?.size ?: 0) > 0) {
                    attachments.forEach { value ->
                        val oldValue = viewModel.attachmentsLive.value!!.find { LoadingIndicator.orEmpty(value.attachmentId) == "${it.attachmentId}" }
                        oldValue?.let {
                            value.filePath = it.filePath
                            value.sendStatus = it.sendStatus
                        }
                    }
                }

                // A new ArrayList is posted, not the response's list itself.
                viewModel.attachmentsLive.postValue(ArrayList(attachments))
                // Success comes last, after the form and attachments have been posted.
                viewModel.categoryErrorLive.postValue(Success(data))
            }
            is Failure -> {
                viewModel.categoryErrorLive.postValue(ErrorState(ret.error.throwable))
            }
            is ApiLoading -> LoadingIndicator.postEmpty(viewModel.categoryErrorLive)
        }
    }
}
