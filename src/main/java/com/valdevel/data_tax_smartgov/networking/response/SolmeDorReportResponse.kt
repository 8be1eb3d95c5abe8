package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.SolmeDorReportDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import f5.DomainMapper

/**
 * One periodic tax report; null data gives an empty report and a missing omzet becomes 0.
 */
@Keep
class SolmeDorReportResponse : BaseApiDao<SolmeDorReportDao>(), DomainMapper {
    override fun mapToDomainModel(): SolmeDorReportDomainDao {
        val it = data ?: return SolmeDorReportDomainDao()
        return SolmeDorReportDomainDao(
            id = it.id,
            kabupatenKotaId = it.kabupatenKotaId,
            identitasObjekPajak = it.identitasObjekPajak,
            namaObjekPajak = it.namaObjekPajak,
            npwpd = it.npwpd,
            kodeJenisPajak = it.kodeJenisPajak,
            namaJenisPajak = it.namaJenisPajak,
            kodeJenisPajakUsaha = it.kodeJenisPajakUsaha,
            namaJenisPajakUsaha = it.namaJenisPajakUsaha,
            nopd = it.nopd,
            tahun = it.tahun,
            periode = it.periode,
            pelaporanKe = it.pelaporanKe,
            tanggalAwalPeriode = it.tanggalAwalPeriode,
            tanggalAkhirPeriode = it.tanggalAkhirPeriode,
            omzet = it.omzet ?: 0L.toBigDecimal(),
            syncStatus = it.syncStatus,
            status = it.status,
            createdAt = it.createdAt,
            ticketId = it.ticketId,
            fileLampirans = it.fileLampirans,
        )
    }
}
