package com.valdevel.data_tax_smartgov.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * A tax bill found by an inquiry, as sent by the server; the amounts may be absent.
 */
@Keep
data class InquiryDao(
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
    var denda: BigDecimal? = null,
    var totalTagihan: BigDecimal? = null,
    var totalServiceCharge: BigDecimal? = null,
    var totalTagihanNetto: BigDecimal? = null,
    var paymentMethod: Int = 0,
    var manualPaymentMethod: String? = null,
    var periodePajak: String? = null,
)
