/*
 * Mutable QRIS invoice record whose fields all default to null or false; @Keep stops code
 * shrinkers from removing or renaming the class.
 */
package com.valdevel.domain_bankriaukepri.data

import androidx.annotation.Keep

@Keep
data class BankRiaukepriInvoiceQrisDomainDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var statusTagihan: String? = null,
    var merchantName: String? = null,
    var nmId: String? = null,
    var nns: String? = null,
    var expiredAt: String? = null,
)
