package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * The water utilisation of one meter sent with the groundwater tax calculation.
 */
@Keep
data class WaterMeterUtilizationDomainDao(
    var idMeteran: Int = 0,
    var pemanfaatanAir: Int = 0,
)
