package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

/**
 * A form builder form, or one filled-in result of it (formResultId): its texts, its elements
 * (those anyone may fill in, and officerElements, those limited by authorization), the element
 * ids editable at the current flow node with the action for unauthorized elements, and the
 * state used by lists (checked, sendStatus, isMyResponsibility).
 */
@Keep
data class FormBuilderDomainDao(
    var formId: Int = 0,
    var formResultId: Int = 0,
    var name: String? = null,
    var title: String? = null,
    var description: String? = null,
    var status: Int = 0,
    var elements: ArrayList<ElementDomainDao> = ArrayList(),
    var officerElements: ArrayList<ElementDomainDao> = ArrayList(),
    var elementDetails: ArrayList<ElementDomainDao> = ArrayList(),
    var nodeEditableElementIds: ArrayList<Int> = ArrayList(),
    var nodeUnauthElementAction: Int = 0,
    var isMyResponsibility: Boolean = false,
    var createdBy: Int = 0,
    var createdAt: Long = 0,
    var updatedBy: String? = null,
    var updatedAt: Long = 0,
    var sendStatus: Int = 0,
    var checked: Boolean = false,
    var formResultOriginalData: String? = null,
    var elementDescription: String? = null,
)
