package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * The result of the groundwater utilisation calculation of one water meter.
 */
@Keep
data class SymeVioUtilizationCalculationDomainDao(
    var pemanfaatanAir: Double = 0.0,
)
