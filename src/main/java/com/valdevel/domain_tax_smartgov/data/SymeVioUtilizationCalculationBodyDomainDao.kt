package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * The request body of the groundwater utilisation calculation of one water meter, read either
 * from the meter or from the flow rate and period.
 */
@Keep
data class SymeVioUtilizationCalculationBodyDomainDao(
    var isWaterMeter: Boolean = false,
    var idMeterAir: String? = null,
    var volumeUnit: String? = null,
    var timeUnit: String? = null,
    var previousPeriode: String? = null,
    var currentPeriode: String? = null,
    var debitAir: Double = 0.0,
    var jangkaWaktu: Double = 0.0,
    var addedUsage: Double = 0.0,
    var volumeAir: Double = 0.0,
    var waterUsage: Double = 0.0,
)
