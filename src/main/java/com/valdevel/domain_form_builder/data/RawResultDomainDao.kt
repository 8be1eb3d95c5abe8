package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

/**
 * A question of a submitted form with its answer as display text.
 */
@Keep
data class RawResultDomainDao(
    var question: String? = null,
    var answer: String? = null,
)
