/*
 * Builds the list of element answers for a form. The role decides which element lists take part;
 * they are merged and sorted, and then each element is skipped, recorded with its stored values,
 * or handed to the presenter's collector for its type. In draft mode most types reuse stored
 * values instead of reading input. A collector's return is turned into rows according to its
 * runtime type, and a false return is also remembered as the function result.
 */
package app.form

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.ResultDomainDao
import session.ErrorMessages

// Collects the results of the form's elements into results; returns true when a collector reported false.
internal fun loadElements(
    builder: FormBuilderPresenter,
    results: ArrayList<ElementResultDomainDao>,
    isReviewMode: Boolean,
    isDraftMode: Boolean,
): Boolean {
    // Once set, this stays true, and the loop still processes the remaining elements.
    var screenClosed = false
    val elementList = ArrayList<ElementDomainDao>()
    val form = builder.formBuilder

    // The actionSelect role sees only officer elements, role 0 and actionDelete see only regular
    // ones, and any other role sees both.
    when (builder.userRole) {
        FormBuilderConstants.actionSelect -> elementList.addAll(form.officerElements)
        0, FormBuilderConstants.actionDelete -> elementList.addAll(form.elements)
        else -> {
            elementList.addAll(form.elements)
            elementList.addAll(form.officerElements)
        }
    }

    // Sorting after the merge lets officer and regular elements interleave in comparator order.
    elementList.sortWith(ElementSortOrderComparator())

    for (element in elementList) {
        // For actionSelect, an unauthorized element never reaches a collector. In read-only mode
        // it still yields a row with its stored values; otherwise it is dropped.
        if (builder.userRole == FormBuilderConstants.actionSelect) {
            if (!FormBuilderConstants.isElementAuthorized(element, form)) {
                if (builder.readOnly) {
                    val elementResult = element.elementResult
                    var value: String? = null
                    var rawValue: String? = null
                    if (elementResult != null) {
                        rawValue = elementResult.rawValue
                        value = elementResult.value
                    }
                    // If the stored result has elementId 77 and the element's id is 5, the result
                    // id is 77 and the UI id is 77 in review mode or 5 otherwise. With no stored
                    // result these become 0 and 5.
                    val elementResultId = elementResult?.elementId ?: 0
                    val elementIdForUI = if (elementResult != null && isReviewMode) {
                        elementResult.elementId
                    } else {
                        element.elementId
                    }
                    results.add(
                        ElementResultDomainDao(
                            elementResultId,
                            elementIdForUI,
                            element.label,
                            rawValue,
                            value,
                            element.presence,
                            element.type,
                            false,
                            FormBuilderPresenter.calculateElementValue(element, value)
                        )
                    )
                }
                continue
            }
        } else if (builder.userRole == 0 || builder.userRole == FormBuilderConstants.actionDelete) {
            // For roles 0 and actionDelete, a form with status 0 skips every element, so not even
            // empty rows are added.
            if (form.status == 0) {
                continue
            }
        } else if (element.elementAuthorization.size == 0) {
            if (form.status == 0) {
                continue
            }
        } else if (!FormBuilderConstants.isElementAuthorized(element, form)) {
            if (builder.readOnly) {
                val elementResult = element.elementResult
                var value: String? = null
                var rawValue: String? = null
                if (elementResult != null) {
                    rawValue = elementResult.rawValue
                    value = elementResult.value
                }
                val elementResultId = elementResult?.elementId ?: 0
                val elementIdForUI = if (elementResult != null && isReviewMode) {
                    elementResult.elementId
                } else {
                    element.elementId
                }
                results.add(
                    ElementResultDomainDao(
                        elementResultId,
                        elementIdForUI,
                        element.label,
                        rawValue,
                        value,
                        element.presence,
                        element.type,
                        false,
                        FormBuilderPresenter.calculateElementValue(element, value)
                    )
                )
            }
            continue
        }

        // Any? is used because collectors return a result object, a list of rows, or false.
        var resultObj: Any? = null
        // An element whose status is not 1 gets no result, so it goes down the empty-row path
        // below.
        if (element.status == 1) {
            when {
                // Draft mode is tested first, so it takes priority over every type branch below.
                isDraftMode -> {
                    val isGeneric: Boolean
                    when {
                        element.type == 16 -> {
                            val attachment = element.attachmentDomainDao
                            // A type 16 element is collected only while its attachment exists with
                            // sendStatus 0. Otherwise its stored value is reused.
                            if (attachment != null && attachment.sendStatus == 0) {
                                resultObj = builder.collectAttachment(element, true)
                                isGeneric = false
                            } else {
                                isGeneric = true
                            }
                        }
                        element.type == 11 &&
                            !ErrorMessages.isExcludedSubType(element.type, element.subType) -> {
                            resultObj = builder.collectRecycler(element, true)
                            isGeneric = false
                        }
                        element.type == 13 -> {
                            resultObj = builder.collectRecycler(element, true)
                            isGeneric = false
                        }
                        element.type == 14 -> {
                            resultObj = builder.collectRecycler(element, true)
                            isGeneric = false
                        }
                        else -> isGeneric = true
                    }
                    // An element handled generically that has no stored result keeps a null
                    // result.
                    if (isGeneric) {
                        element.elementResult?.let { er ->
                            resultObj = ResultDomainDao(er.rawValue, er.value)
                        }
                    }
                }
                // Outside draft mode, dispatch is by type. A type 11 element with an excluded
                // subtype, or any unlisted type, matches no branch and leaves the result null.
                element.type == 1 -> resultObj = builder.collectText(element, true)
                element.type == 2 -> resultObj = builder.collectText(element, true)
                element.type == 3 -> resultObj = builder.collectText(element, true)
                element.type == 7 -> resultObj = builder.collectText(element, true)
                element.type == 8 -> resultObj = builder.collectText(element, true)
                element.type == 4 -> resultObj = builder.collectRadio(element, true)
                element.type == 18 -> resultObj = builder.collectNumber(element)
                element.type == 5 -> resultObj = builder.collectCheckboxes(element, true)
                element.type == 6 || element.type == 19 -> resultObj = builder.collectSpinner(element, true)
                element.type == 9 -> resultObj = builder.collectLocation(element)
                element.type == 10 -> resultObj = builder.collectStoredLocation(element)
                element.type == 11 && !ErrorMessages.isExcludedSubType(element.type, element.subType) -> resultObj = builder.collectRecycler(element, true)
                element.type == 12 -> resultObj = builder.collectGroup(element, true)
                element.type == 13 -> resultObj = builder.collectRecycler(element, true)
                element.type == 14 -> resultObj = builder.collectRecycler(element, true)
                element.type == 15 -> resultObj = builder.defaultResult(element)
                element.type == 16 -> resultObj = builder.collectAttachment(element, true)
                element.type == 17 -> resultObj = builder.collectLabel(element)
            }
        }

        if (resultObj == null) {
            // A null result still adds a row with null values unless presence is 1, in which case
            // the element is left out.
            if (element.presence != 1) {
                val elementResult = element.elementResult
                results.add(
                    ElementResultDomainDao(
                        elementResult?.elementId ?: 0,
                        if (elementResult != null && isReviewMode) elementResult.elementId else element.elementId,
                        element.label,
                        null,
                        null,
                        element.presence,
                        element.type,
                        false,
                        null
                    )
                )
            }
            continue
        }

        // Only false sets the flag. Any other return, including true, adds nothing.
        when (resultObj) {
            false -> screenClosed = true
            is ResultDomainDao -> {
                val elementResult = element.elementResult
                // The calculated value is derived from the collected value, not from the stored
                // one.
                results.add(
                    ElementResultDomainDao(
                        elementResult?.elementId ?: 0,
                        if (elementResult != null && isReviewMode) elementResult.elementId else element.elementId,
                        element.label,
                        (resultObj as ResultDomainDao).rawValue,
                        (resultObj as ResultDomainDao).value?.toString(),
                        element.presence,
                        element.type,
                        false,
                        FormBuilderPresenter.calculateElementValue(
                            element,
                            (resultObj as ResultDomainDao).value?.toString()
                        )
                    )
                )
            }
            is ArrayList<*> -> {
                // The cast is unchecked, so the list is taken to hold only ElementResultDomainDao
                // rows.
                @Suppress("UNCHECKED_CAST")
                results.addAll(resultObj as ArrayList<ElementResultDomainDao>)
            }
        }
    }
    return screenClosed
}
