/*
 * Holds a virtual-account invoice's number and expiry, both nullable, default null.
 */
package com.valdevel.domain_bankbjb.data

import androidx.annotation.Keep

@Keep
data class BankBJBInvoiceDomainDao (

    var vaNumber: String? = null,
    var expiredAt: String? = null

)
