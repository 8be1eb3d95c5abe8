package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * One row of the payment-method list: its id, title, description and icon drawable.
 */
@Keep
data class PaymentMethodOptionDomainDao(
    var id: Int = 0,
    var method: String? = null,
    var desc: String? = null,
    var icon: Int = 0,
)
