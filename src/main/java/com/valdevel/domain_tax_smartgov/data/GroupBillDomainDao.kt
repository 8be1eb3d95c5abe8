package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * The bills of one tax object in a recap: its number and name, the recap columns (each a label
 * cell followed by one value cell per bill) and the group's total amount.
 */
@Keep
data class GroupBillDomainDao(
    var noOp: String? = null,
    var namaOp: String? = null,
    var bills: ArrayList<ArrayList<BillDomainDao?>> = ArrayList(),
    var amount: BigDecimal = BigDecimal.ZERO,
)
