/*
 * Holds invoice QR data and payment status as mutable fields, each defaulting to null, or false
 * for paid.
 */
package com.valdevel.domain_bankbali.data

import androidx.annotation.Keep

@Keep
data class BankBaliInvoiceQrisDomainDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var statusTagihan: String? = null,
    var merchantName: String? = null,
    var nmid: String? = null,
    var printedBy: String? = null,
    var expiredDate: String? = null,
)
