package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import com.valdevel.domain_common.data.DraftDomainDao

/**
 * A locally saved draft of a PBB service request: the draft row and the request it holds.
 */
@Keep
data class DraftWelneVanDomainDao(
    var draftDomainDao: DraftDomainDao? = null,
    var pbbRequestServiceDomainDao: PbbRequestServiceDomainDao? = null,
)
