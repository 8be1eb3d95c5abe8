/*
 * Raw invoice payload carrying a timeout, with extra details left as an unparsed JSON string.
 */
package com.valdevel.data_banknagari.data

import androidx.annotation.Keep

@Keep
internal data class InvoiceQrisDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var val_time_out: Int = 0,
    var additionalData: String? = null,
)
