package com.valdevel.data_form_builder.data

import androidx.annotation.Keep

/**
 * One filled-in result of a form as received from the server (or stored as JSON in a PrivaRa
 * element's answer): the result id and the form with its answered elements.
 */
@Keep
data class FormBuilderResultDao(
    var formResultId: Int = 0,
    var form: FormBuilderDao? = null,
)
