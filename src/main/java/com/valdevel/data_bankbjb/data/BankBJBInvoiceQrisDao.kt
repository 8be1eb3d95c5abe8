package com.valdevel.data_bankbjb.data

import androidx.annotation.Keep

//data_bankbjb/data/BankBJBInvoiceQrisDao.kt
@Keep
data class BankBJBInvoiceQrisDao (
    var qrData: String? = null,
    var paid:    Boolean = false,
    var additionalData: String? = null
)
