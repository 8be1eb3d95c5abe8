package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * The groundwater tax calculation of a report: the total taxable value (pengenaan) and the total
 * assessed tax (ketetapan).
 */
@Keep
data class SymeVioPengenaanCalculationDomainDao(
    var totalNilaiPengenaan: BigDecimal = BigDecimal.ZERO,
    var totalNilaiKetetapan: BigDecimal = BigDecimal.ZERO,
)
