package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

/**
 * The answer given to one form element: the ids of the stored result and of the element, the
 * question (the element's label), the display text (rawValue), the value sent to the server,
 * whether an answer is required (presence), the element type, whether it belongs to a group and
 * the score (nilai).
 */
@Keep
data class ElementResultDomainDao(
    var elementResultId: Int = 0,
    var elementId: Int = 0,
    var question: String? = null,
    var rawValue: String? = null,
    var value: String? = null,
    var presence: Int = 0,
    var type: Int = 0,
    var isGrup: Boolean = false,
    var nilai: String? = null,
)
