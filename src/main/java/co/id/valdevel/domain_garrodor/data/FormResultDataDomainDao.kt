package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * The form result created with a ticket: form and result ids and the element answers to upload.
 */
@Keep
data class FormResultDataDomainDao(
    var formId: Int = 0,
    var formResultId: Int = 0,
    var formElementResult: List<FormElementResultDomainDao> = ArrayList(),
)
