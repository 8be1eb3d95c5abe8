package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * A payment invoice of a tax bill as sent by the server; the money fields may be absent.
 */
@Keep
data class InvoiceDao(
    var nomorTagihan: String? = null,
    var denda: BigDecimal? = null,
    var totalTagihan: BigDecimal? = null,
    var angsuranKe: Int? = null,
    var pembayaranKe: Int? = null,
    var tanggalJatuhTempo: String? = null,
    var totalServiceCharge: BigDecimal? = null,
    var totalTagihanNetto: BigDecimal? = null,
    var payerEmail: String? = null,
    var description: String? = null,
    var successRedirectUrl: String? = null,
    var failureRedirectUrl: String? = null,
    var invoiceId: String? = null,
    var invoiceExternalId: String? = null,
    var invoiceUrl: String? = null,
    var invoiceAmount: BigDecimal? = null,
    var profilePictureUrl: String? = null,
    var expiredAt: String? = null,
    var signature: String? = null,
)
