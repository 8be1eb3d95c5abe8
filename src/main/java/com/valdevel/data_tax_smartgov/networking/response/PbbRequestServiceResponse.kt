package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.PbbRequestServiceDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDetailDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import f5.DomainMapper

/**
 * One PBB service request, mapped like the entries of [ListPbbRequestServiceResponse] plus its
 * attached files; null data gives an empty request.
 */
@Keep
class PbbRequestServiceResponse : BaseApiDao<PbbRequestServiceDao>(), DomainMapper {
    override fun mapToDomainModel(): PbbRequestServiceDomainDao {
        val result = PbbRequestServiceDomainDao()
        val pelayanan = data ?: return result
        result.apply {
            id = pelayanan.id
            kodePelayanan = pelayanan.kodePelayanan
            kabupatenKotaId = pelayanan.kabupatenKotaId
            jenisPajak = pelayanan.jenisPajak
            namaPemohon = pelayanan.namaPemohon
            alamatPemohon = pelayanan.alamatPemohon
            kelurahanPemohon = pelayanan.kelurahanPemohon
            kecamatanPemohon = pelayanan.kecamatanPemohon
            kotaPemohon = pelayanan.kotaPemohon
            npwpPemohon = pelayanan.npwpPemohon
            teleponPemohon = pelayanan.teleponPemohon
            emailPemohon = pelayanan.emailPemohon
            kodeStatusPemohon = pelayanan.kodeStatusPemohon
            namaStatusPemohon = pelayanan.namaStatusPemohon
            catatan = pelayanan.catatan
            documentDomainDaos = pelayanan.documentDomainDaos
            namaKabupatenKota = pelayanan.namaKabupatenKota
            tanggalPermohonan = pelayanan.tanggalPermohonan
            fileLampirans = pelayanan.fileLampirans

            val domainDetail = PbbRequestServiceDetailDomainDao()
            pelayanan.detail?.let { d ->
                kodeJenisKeputusan = d.kodeJenisKeputusan
                namaJenisKeputusan = d.namaJenisKeputusan
                domainDetail.nomorPelayananKabupatenKota = d.nomorPelayananKabupatenKota
                domainDetail.kodeJenisPelayanan = d.kodeJenisPelayanan
                domainDetail.namaJenisPelayanan = d.namaJenisPelayanan
                domainDetail.kodeProvinsi = d.kodeProvinsi
                domainDetail.kodeKabupatenKota = d.kodeKabupatenKota
                domainDetail.kodeKecamatan = d.kodeKecamatan
                domainDetail.kodeKelurahan = d.kodeKelurahan
                domainDetail.kodeBlok = d.kodeBlok
                domainDetail.nomorUrut = d.nomorUrut
                domainDetail.kodeJenisOp = d.kodeJenisOp
                domainDetail.tahunPajak = d.tahunPajak
            }
            detail = domainDetail
        }
        return result
    }
}
