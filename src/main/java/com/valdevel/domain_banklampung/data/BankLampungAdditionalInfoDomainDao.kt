package com.valdevel.domain_banklampung.data

import androidx.annotation.Keep

/**
 * The additionalInfo block of a Bank Lampung QRIS invoice; its NMID overrides the top-level one.
 */
@Keep
data class BankLampungAdditionalInfoDomainDao(
    var nationalMerchantID: String? = null,
)
