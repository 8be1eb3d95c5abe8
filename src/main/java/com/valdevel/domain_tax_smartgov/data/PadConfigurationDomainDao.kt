package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * One setting of the local government's tax (PAD) configuration: its [kode] and numeric [nilai].
 */
@Keep
data class PadConfigurationDomainDao(
    var kode: String? = null,
    var nilai: Int = 0,
)
