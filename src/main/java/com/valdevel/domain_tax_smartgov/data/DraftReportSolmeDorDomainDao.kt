package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * A locally saved draft of a tax report: its attachments, the tax object it reports on and the
 * turnover and service income as typed.
 */
@Keep
data class DraftReportSolmeDorDomainDao(
    var attachments: ArrayList<TaxAttachmentDomainDao> = ArrayList(),
    var welreTixDomainDao: WelreTixDomainDao? = null,
    var omzet: String? = null,
    var pendapatanService: String? = null,
)
