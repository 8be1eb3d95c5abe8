package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * The form result the server created with a new ticket: form and result ids and the element answers.
 */
@Keep
data class FormResultDataDao(
    var formId: Int = 0,
    var formResultId: Int = 0,
    var formElementResult: List<FormElementResultDao> = ArrayList(),
)
