/*
 * Holds a QRIS invoice's QR payload, payment flag and merchant details.
 */
package com.valdevel.domain_bankbjb.data

import androidx.annotation.Keep

/**
 * Paid starts false; every text field defaults to null.
 */
@Keep
data class BankBJBInvoiceQrisDomainDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var statusTagihan: String? = null,
    var merchantName: String? = null,
    var nmid: String? = null,
    var printedBy: String? = null,
    var expiredDate: String? = null
)
