/*
 * Mutable QRIS invoice record; every field has a default, so an empty instance can be built and
 * filled later, with paid starting false and val_time_out at 0.
 */
package com.valdevel.domain_banknagari.data

import androidx.annotation.Keep

@Keep
data class InvoiceQrisDomainDao(
    var merchantName: String? = null,
    var nmid: String? = null,
    var printedBy: String? = null,
    var qrData: String? = null,
    var paid: Boolean = false,
    var statusTagihan: String? = null,
    var val_time_out: Int = 0,
    var expiredDate: String? = null,
)
