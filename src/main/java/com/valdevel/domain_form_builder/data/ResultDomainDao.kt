package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

/**
 * The answer collected from one form element: the text shown to the user (rawValue) and the value
 * sent to the server, which may be a string, a number or an attachment.
 */
@Keep
data class ResultDomainDao(
    var rawValue: String? = null,
    var value: Any? = null,
)
