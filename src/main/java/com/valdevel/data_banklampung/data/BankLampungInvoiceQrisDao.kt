/*
 * Raw invoice payload, whose extra details stay an unparsed JSON string.
 */
package com.valdevel.data_banklampung.data

import androidx.annotation.Keep

@Keep
internal data class BankLampungInvoiceQrisDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var additionalData: String? = null,
)
