package com.valdevel.domain_banksulselbar.data

import androidx.annotation.Keep

/**
 * A Bank Sulselbar QRIS invoice: the QR string, its paid state and bill status, and the merchant
 * details printed under the code.
 */
@Keep
data class BankSulselbarInvoiceQrisDomainDao(
    var qrData: String? = null,
    var paid: Boolean = false,
    var statusTagihan: String? = null,
    var merchantName: String? = null,
    var nmid: String? = null,
    var acqName: String? = null,
    var expiredDate: String? = null,
)
