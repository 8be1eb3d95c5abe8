package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * A mineral (MBLB) type of the reference list: id, name, description and unit.
 */
@Keep
data class MineralTypeReferenceDomainDao(
    @JvmField var id: Int = 0,
    @JvmField var name: String? = null,
    @JvmField var description: String? = null,
    @JvmField var unit: String? = null,
)
