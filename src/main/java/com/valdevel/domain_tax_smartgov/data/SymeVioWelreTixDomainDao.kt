package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * The groundwater (air tanah) record of a tax object.
 */
@Keep
data class SymeVioWelreTixDomainDao(
    var idDatOpSymeVio: Int? = null,
)
