package com.valdevel.domain_banklampung.data

import androidx.annotation.Keep

/**
 * A Bank Lampung QRIS invoice. It is also the shape of the invoice's additionalData JSON, which
 * comes in two layouts: one with business_name and national_merchant_id, the other with
 * additionalInfo, the reference numbers and merchantName.
 */
@Keep
data class BankLampungInvoiceQrisDomainDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var statusTagihan: String? = null,
    var business_name: String? = null,
    var national_merchant_id: String? = null,
    var printedBy: String? = null,
    var expired_date_time: String? = null,
    var additionalInfo: BankLampungAdditionalInfoDomainDao? = null,
    var referenceNo: String? = null,
    var partnerReferenceNo: String? = null,
    var merchantName: String? = null,
)
