package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * A water meter registered on a groundwater tax object: its id and meter code.
 */
@Keep
data class WaterMeterDomainDao(
    var idDatOpAtWatermeter: Int = 0,
    var kdMeteran: String? = null,
)
