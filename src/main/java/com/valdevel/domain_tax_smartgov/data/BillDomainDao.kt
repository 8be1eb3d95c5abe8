package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * One cell of a bill recap table: [type] 1 is a column label, 0 a value.
 */
@Keep
data class BillDomainDao(
    var type: Int = 0,
    var value: String? = null,
)
