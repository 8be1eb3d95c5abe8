package com.valdevel.domain_common.data

import androidx.annotation.Keep

/**
 * A locally saved draft of a service request or tax report, as listed on the drafts screen. It
 * mirrors a row of DRAFT_TABLE_NAME: [type] picks the screen that reopens it and [data] holds the
 * draft's form content as JSON.
 */
@Keep
data class DraftDomainDao(
    var id: Long = 0,
    var kabKotaId: Int = 0,
    var type: Int = 0,
    var serviceName: String? = null,
    var serviceId: Int = 0,
    var identity: String? = null,
    var data: String? = null,
    var updatedAt: Long = 0,
    var emailReference: String? = null,
)
