package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.WaterMeterAdapterItem

/**
 * A locally saved draft of a groundwater tax report: the reported object and its water meters as
 * edited (readings, usage, checked or not).
 */
@Keep
data class DraftSymeVioReportDomainDao(
    var welreTix: WelreTixDomainDao? = null,
    var waterMeters: List<WaterMeterAdapterItem> = emptyList(),
)
