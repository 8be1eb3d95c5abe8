package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * A payment invoice of a tax bill; missing money fields are zero.
 */
@Keep
data class InvoiceDomainDao(
    var nomorTagihan: String? = null,
    var denda: BigDecimal = BigDecimal.ZERO,
    var totalTagihan: BigDecimal = BigDecimal.ZERO,
    var angsuranKe: Int? = null,
    var pembayaranKe: Int? = null,
    var tanggalJatuhTempo: String? = null,
    var totalServiceCharge: BigDecimal = BigDecimal.ZERO,
    var totalTagihanNetto: BigDecimal = BigDecimal.ZERO,
    var payerEmail: String? = null,
    var description: String? = null,
    var successRedirectUrl: String? = null,
    var failureRedirectUrl: String? = null,
    var invoiceId: String? = null,
    var invoiceExternalId: String? = null,
    var invoiceUrl: String? = null,
    var invoiceAmount: BigDecimal = BigDecimal.ZERO,
    var profilePictureUrl: String? = null,
    var expiredAt: String? = null,
    var signature: String? = null,
)
