package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A document attached to a tax report or PBB request, one per attachment type
 * ([kodeJenisLampiran]): its name, whether it is required ([status] 1), the chosen local or
 * server file, its send status and the name of its template file.
 */
@Keep
data class TaxAttachmentDomainDao(
    var kabupatenKotaId: Int = 0,
    var kodeJenisLampiran: String? = null,
    var nama: String? = null,
    var namaJenisLampiran: String? = null,
    var status: Int = 0,
    var filePath: String? = null,
    var serverFileName: String? = null,
    var sendStatus: Int = 0,
    var templateFileName: String? = null,
) : Serializable
