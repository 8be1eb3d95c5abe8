package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorTaxStimulusCalculationDomainDao
import f5.DomainMapper

/**
 * The tax stimulus calculation of a report; null data gives an empty result.
 */
@Keep
class SolmeDorTaxStimulusCalculationResponse : BaseApiDao<SolmeDorTaxStimulusCalculationDomainDao>(), DomainMapper {
    override fun mapToDomainModel(): SolmeDorTaxStimulusCalculationDomainDao =
        data ?: SolmeDorTaxStimulusCalculationDomainDao()
}
