package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

/**
 * The answers collected from a filled-in form, ready to be sent: the form, the result being
 * edited (0 for a new one) and one entry per answered element.
 */
@Keep
data class FormBuilderResultDomainDao(
    var formId: Int = 0,
    var formResultId: Int = 0,
    var elementResults: ArrayList<ElementResultDomainDao> = ArrayList(),
)
