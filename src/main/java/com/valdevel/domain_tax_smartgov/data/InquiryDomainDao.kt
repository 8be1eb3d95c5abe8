package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep
import java.io.Serializable
import java.math.BigDecimal

/**
 * A tax bill found by an inquiry: the tax object, the period, the bill number and status, and the
 * amounts due.
 */
@Keep
data class InquiryDomainDao(
    var typeOp: Int = 0,
    var noOp: String? = null,
    var namaOp: String? = null,
    var alamatOp: String? = null,
    var npwpd: String? = null,
    var identitasObjekPajak: String? = null,
    var luasTanah: Double = 0.0,
    var luasBangunan: Double = 0.0,
    var tahunPajak: String? = null,
    var bulanPajak: String? = null,
    var nomorTagihan: String? = null,
    var billNumber: String? = null,
    var statusTagihan: String? = null,
    var tanggalJatuhTempo: String? = null,
    var denda: BigDecimal = BigDecimal.ZERO,
    var totalTagihan: BigDecimal = BigDecimal.ZERO,
    var totalServiceCharge: BigDecimal = BigDecimal.ZERO,
    var totalTagihanNetto: BigDecimal = BigDecimal.ZERO,
    var paymentMethod: Int = 0,
    var manualPaymentMethod: String? = null,
    var periodePajak: String? = null,
) : Serializable
