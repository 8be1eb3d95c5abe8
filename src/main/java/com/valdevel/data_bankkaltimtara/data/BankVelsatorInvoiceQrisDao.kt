package com.valdevel.data_bankkaltimtara.data

import androidx.annotation.Keep

//data_bankkaltimtara/data/BankVelsatorInvoiceQrisDao.kt
@Keep
data class BankVelsatorInvoiceQrisDao (
    var qrData: String? = null,
    var paid: Boolean = false,
    var additionalData: String? = null
)
