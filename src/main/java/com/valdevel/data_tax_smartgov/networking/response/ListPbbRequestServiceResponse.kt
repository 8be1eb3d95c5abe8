/*
 * Maps a list of PbbRequestServiceDao entries to PbbRequestServiceDomainDao objects, one per entry
 * in order, and copies the top-level fields by name. The nested detail is split two ways:
 * kodeJenisKeputusan and namaJenisKeputusan are lifted onto the top-level object, while the
 * remaining codes and tahunPajak go into a new PbbRequestServiceDetailDomainDao. A null payload
 * gives an empty list.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.PbbRequestServiceDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDetailDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class ListPbbRequestServiceResponse : BaseApiDao<List<PbbRequestServiceDao>>(),
    DomainMapper, KoinComponent {

    override fun mapToDomainModel(): List<PbbRequestServiceDomainDao> {

        val result = mutableListOf<PbbRequestServiceDomainDao>()

        data?.also {

            it.forEach { pelayanan ->

                result.add(
                    PbbRequestServiceDomainDao().apply {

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
                        // documentDomainDaos is assigned as it is, with no mapping of its items,
                        // unlike the detail fields handled below.
                        documentDomainDaos = pelayanan.documentDomainDaos
                        namaKabupatenKota = pelayanan.namaKabupatenKota
                        tanggalPermohonan = pelayanan.tanggalPermohonan

                        val pelayananDetail = pelayanan.detail
                        // The detail object is created even when the entry has no detail, so the
                        // result's detail is set either way and only its fields are left at their
                        // defaults.
                        val domainDetail = PbbRequestServiceDetailDomainDao()

                        // When detail is null, kodeJenisKeputusan and namaJenisKeputusan are not
                        // assigned on the top-level object either and keep whatever defaults
                        // PbbRequestServiceDomainDao gives them.
                        if (pelayananDetail != null) {

                            kodeJenisKeputusan = pelayananDetail.kodeJenisKeputusan
                            namaJenisKeputusan = pelayananDetail.namaJenisKeputusan

                            domainDetail.nomorPelayananKabupatenKota =
                                pelayananDetail.nomorPelayananKabupatenKota
                            domainDetail.kodeJenisPelayanan = pelayananDetail.kodeJenisPelayanan
                            domainDetail.namaJenisPelayanan = pelayananDetail.namaJenisPelayanan
                            domainDetail.kodeProvinsi = pelayananDetail.kodeProvinsi
                            domainDetail.kodeKabupatenKota = pelayananDetail.kodeKabupatenKota
                            domainDetail.kodeKecamatan = pelayananDetail.kodeKecamatan
                            domainDetail.kodeKelurahan = pelayananDetail.kodeKelurahan
                            domainDetail.kodeBlok = pelayananDetail.kodeBlok
                            domainDetail.nomorUrut = pelayananDetail.nomorUrut
                            domainDetail.kodeJenisOp = pelayananDetail.kodeJenisOp
                            domainDetail.tahunPajak = pelayananDetail.tahunPajak

                        }

                        // This assignment sits after the null check, so both a filled detail and a
                        // default one end up on the result.
                        detail = domainDetail
                    }
                )
            }
        }

        return result
    }
}
