/*
 * Holds a QRIS invoice's QR payload, payment flag, status text, creator and expiry.
 */
package com.valdevel.domain_bankkaltimtara.data

import androidx.annotation.Keep

/**
 * Kept through minification; paid defaults to false, other fields to null.
 */
@Keep
data class BankVelsatorInvoiceQrisDomainDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var statusTagihan: String? = null,
    var creator: String? = null,
    var nmid: String? = null,
    var acqName: String? = null,
    var expired_time: String? = null
)
