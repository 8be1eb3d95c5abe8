package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

/**
 * Settings of a PrivaRa element, one that lets the user pick earlier results of another form:
 * the source form, whether several results may be picked (multipleOption 1), and which of the
 * source form's elements are shown in the list (elements) and in the detail (elementDetails).
 */
@Keep
data class PrivaRaDomainDao(
    var formId: Int = 0,
    var multipleOption: Int = 0,
    var elements: ArrayList<PrivaRaElementDomainDao> = ArrayList(),
    var elementDetails: ArrayList<PrivaRaElementDomainDao> = ArrayList(),
)
