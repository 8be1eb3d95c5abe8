package com.valdevel.data_bankbali.data

import androidx.annotation.Keep

/**
 * The Bank Bali QRIS invoice payload: the QR string, whether it is paid, and [additionalData], a
 * JSON string with the merchant details.
 */
@Keep
data class BankBaliInvoiceQrisDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var additionalData: String? = null,
)
