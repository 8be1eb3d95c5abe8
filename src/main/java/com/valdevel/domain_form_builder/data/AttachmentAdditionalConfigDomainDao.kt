package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

/**
 * Extra settings of a ticket attachment, parsed from the attachment's additionalConfig JSON:
 * the accepted file types and the image limits (size, orientation, ratio, camera only).
 */
@Keep
data class AttachmentAdditionalConfigDomainDao(
    var typeFile: List<String>? = null,
    var maxSize: Double? = null,
    var orientation: Double? = null,
    var rasio: Double? = null,
    var cameraOnlyForMobile: Double? = null,
)
