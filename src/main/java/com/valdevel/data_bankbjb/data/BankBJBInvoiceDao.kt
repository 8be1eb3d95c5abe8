package com.valdevel.data_bankbjb.data

import androidx.annotation.Keep

//data_bankbjb/data/BankBJBInvoiceDao.kt
@Keep
data class BankBJBInvoiceDao(
    var vaNumber: String? = null,
    var expiredAt: String? = null
)
