package com.valdevel.data_form_builder.data

import androidx.annotation.Keep

/**
 * A form builder form as received from the server: its texts and elements, the element ids
 * editable at the current flow node with the action for unauthorized elements, and, in a
 * PrivaRa response, the earlier results of the form (formResults).
 */
@Keep
data class FormBuilderDao(
    var formId: Int = 0,
    var name: String? = null,
    var title: String? = null,
    var description: String? = null,
    var status: Int = 0,
    var elements: ArrayList<ElementDao> = ArrayList(),
    var nodeEditableElementIds: ArrayList<Int> = ArrayList(),
    var nodeUnauthElementAction: Int = 0,
    var formResults: ArrayList<FormBuilderResultDao> = ArrayList(),
    var createdBy: Int = 0,
    var createdAt: Long = 0,
    var updatedBy: String? = null,
    var updatedAt: Long = 0,
)
