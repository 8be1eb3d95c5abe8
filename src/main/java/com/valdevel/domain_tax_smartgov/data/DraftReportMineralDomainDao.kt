package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MineralFormAdapterItem

/**
 * A locally saved draft of a mineral (MBLB) tax report: the reported object, the calculation
 * lines and the other income as typed.
 */
@Keep
data class DraftReportMineralDomainDao(
    var welreTix: WelreTixDomainDao? = null,
    var minerals: List<MineralFormAdapterItem> = emptyList(),
    var otherIncome: String? = null,
)
