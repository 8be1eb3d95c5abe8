package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * A locally saved draft of a mineral (MBLB) tax report.
 */
@Keep
class DraftReportMineralDomainDao
