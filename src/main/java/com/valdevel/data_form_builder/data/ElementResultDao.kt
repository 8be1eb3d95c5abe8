package com.valdevel.data_form_builder.data

import androidx.annotation.Keep

/**
 * The stored answer of a form element as received from the server: its result id and value.
 */
@Keep
data class ElementResultDao(
    var id: Int = 0,
    var value: String? = null,
)
