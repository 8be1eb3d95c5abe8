package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * The result of the tax stimulus (relief) calculation of a tax report: the tax due before the
 * stimulus, the stimulus granted and the tax left to pay.
 */
@Keep
data class SolmeDorTaxStimulusCalculationDomainDao(
    var pajakTerutang: BigDecimal = BigDecimal.ZERO,
    var nilaiStimulus: BigDecimal = BigDecimal.ZERO,
    var pajakSetelahStimulus: BigDecimal = BigDecimal.ZERO,
)
