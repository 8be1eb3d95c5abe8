package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A file attached to a request or report on the Smartgov side: its attachment type name, server
 * path and status.
 */
@Keep
data class SmartgovAttachmentDomainDao(
    var namaJenisLampiran: String? = null,
    var filePath: String? = null,
    var status: Int = 0,
) : Serializable
