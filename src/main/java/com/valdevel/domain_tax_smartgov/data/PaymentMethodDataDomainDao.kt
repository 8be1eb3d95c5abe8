package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * The state handed from a payment screen to the payment-method screen, stored as JSON: the
 * inquiries being paid and the payment and QRIS codes.
 */
@Keep
data class PaymentMethodDataDomainDao(
    var inquiryDomainDao: InquiryDomainDao? = null,
    var inquiryDomainDaos: ArrayList<InquiryDomainDao> = ArrayList(),
    var paymentCode: String? = null,
    var paymentMethod: Int = 0,
    var qrisCode: String? = null,
    var qrisUri: String? = null,
)
