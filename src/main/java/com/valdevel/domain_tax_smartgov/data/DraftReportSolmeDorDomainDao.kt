package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * A locally saved draft of a tax report: its attachments and the tax object it reports on.
 */
@Keep
data class DraftReportSolmeDorDomainDao(
    var attachments: ArrayList<TaxAttachmentDomainDao> = ArrayList(),
    var welreTixDomainDao: WelreTixDomainDao? = null,
)
