package com.valdevel.domain_tax_smartgov.data

import androidx.annotation.Keep

/**
 * The survey of one water meter in a groundwater tax report, read either from an installed meter
 * ([WithMeteran]) or estimated from flow rate and period ([WithoutMeteran]). [included] tells
 * whether the meter counts in the report.
 */
@Keep
sealed class WaterMeterSurveyDataDomainDao {
    abstract val idWaterMeter: Int
    abstract val kodeWaterMeter: String?
    abstract val nilaiMeterSebelum: Double?
    abstract val adaWaterMeter: Boolean
    var included: Boolean = false

    @Keep
    data class WithMeteran(
        override val idWaterMeter: Int,
        override val kodeWaterMeter: String?,
        override val nilaiMeterSebelum: Double? = null,
        val nilaiMeterSekarang: Double? = null,
        val pemakaianTambahan: Double? = null,
        val timestampPencatatanSekarang: Long? = null,
        val penggunaanAir: Double? = null,
    ) : WaterMeterSurveyDataDomainDao() {
        override val adaWaterMeter: Boolean get() = true
    }

    @Keep
    data class WithoutMeteran(
        override val idWaterMeter: Int,
        override val kodeWaterMeter: String?,
        override val nilaiMeterSebelum: Double? = null,
        val waktu: Double? = null,
        val debit: Double? = null,
        val satuanDebitVolume: Int? = null,
        val satuanDebitWaktu: Int? = null,
        val timestampPencatatanSebelum: Long? = null,
        val timestampPencatatanSekarang: Long? = null,
        val pemanfaatanPakaiAir: Double? = null,
    ) : WaterMeterSurveyDataDomainDao() {
        override val adaWaterMeter: Boolean get() = false
    }
}
