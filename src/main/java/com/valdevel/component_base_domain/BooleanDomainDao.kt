package com.valdevel.component_base_domain

import androidx.annotation.Keep

/**
 * The outcome of a yes/no API call (a comment posted, an attachment updated, a login check),
 * with the server's message.
 */
@Keep
data class BooleanDomainDao(
    var boolean: Boolean = false,
    var message: String? = null,
)
