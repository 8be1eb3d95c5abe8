package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * An EFD merchant: its tax id, name and address.
 */
@Keep
data class EFDMerchantDomainDao(
    var tax_id: String? = null,
    var nama: String? = null,
    var alamat: String? = null,
)
