package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * A locally saved draft of a groundwater tax report.
 */
@Keep
class DraftSymeVioReportDomainDao
