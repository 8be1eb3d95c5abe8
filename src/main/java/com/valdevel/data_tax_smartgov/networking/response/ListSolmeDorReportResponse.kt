/*
 * Copies each SolmeDorReportDao into a new SolmeDorReportDomainDao and returns the copies in
 * response order. The copy covers the identifiers, names, codes, period fields, pelaporanKe,
 * omzet, syncStatus, status, createdAt and ticketId. Only omzet has a fallback value, and a null
 * payload gives an empty list.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.SolmeDorReportDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import f5.DomainMapper

@Keep
class ListSolmeDorReportResponse: BaseApiDao<List<SolmeDorReportDao>>(), DomainMapper {
    override fun mapToDomainModel(): List<SolmeDorReportDomainDao> {
        val result: MutableList<SolmeDorReportDomainDao> = mutableListOf()

        data?.also { t ->
            t.forEach { it ->


                result.add(
                    SolmeDorReportDomainDao().apply {
                        // Fields are copied one to one with no conversion, so tanggalAwalPeriode,
                        // tanggalAkhirPeriode and createdAt keep the format the response delivers.
                        id = it.id
                        kabupatenKotaId = it.kabupatenKotaId
                        identitasObjekPajak = it.identitasObjekPajak
                        namaObjekPajak = it.namaObjekPajak
                        npwpd = it.npwpd
                        kodeJenisPajak = it.kodeJenisPajak
                        namaJenisPajak = it.namaJenisPajak
                        kodeJenisPajakUsaha = it.kodeJenisPajakUsaha
                        namaJenisPajakUsaha = it.namaJenisPajakUsaha
                        nopd = it.nopd
                        tahun = it.tahun
                        periode = it.periode
                        pelaporanKe = it.pelaporanKe
                        tanggalAwalPeriode = it.tanggalAwalPeriode
                        tanggalAkhirPeriode = it.tanggalAkhirPeriode
                        // omzet is the only field with a default: a null omzet becomes BigDecimal
                        // zero, so a report with no figure maps to 0, while every other field
                        // keeps its null.
                        omzet = it.omzet ?: 0L.toBigDecimal()
                        syncStatus = it.syncStatus
                        status = it.status
                        createdAt = it.createdAt
                        ticketId = it.ticketId
                    }
                )
            }
        }

        return result
    }


}
