package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * The result of the tax stimulus (relief) calculation of a tax report.
 */
@Keep
class SolmeDorTaxStimulusCalculationDomainDao
