package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep

/**
 * An EFD merchant as sent by the server: its tax id, name and address.
 */
@Keep
data class EFDMerchantDao(
    var tax_id: String? = null,
    var nama: String? = null,
    var alamat: String? = null,
)
