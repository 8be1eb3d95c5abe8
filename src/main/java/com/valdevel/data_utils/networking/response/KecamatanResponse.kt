/*
 * Turns a response whose payload is a list of KabupatenDao into KecamatanDomainDao items, copying
 * kodeProvinsi, kodeKabupatenKota, kode, nama and namaAdministrasi one to one.
 */
package com.valdevel.data_utils.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_utils.data.KabupatenDao
import com.valdevel.domain_utils.data.KecamatanDomainDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class KecamatanResponse : BaseApiDao<List<KabupatenDao>>(), DomainMapper, KoinComponent {

    override fun mapToDomainModel(): List<KecamatanDomainDao> {
        val domainDao: MutableList<KecamatanDomainDao> = ArrayList()
        val data = data
        // Only the first KabupatenDao is read, so with a payload of two entries the kecamatan of
        // the second are ignored. A null or empty payload, or a null kecamatan list, yields an
        // empty list.
        if (data != null && data.size > 0) {
            val kabupatenDomain = data[0]
            val kecamatanList = kabupatenDomain.kecamatan
            if (kecamatanList != null) {
                for (daoKecamatan in kecamatanList) {
                    val domain = KecamatanDomainDao(
                        daoKecamatan.kodeProvinsi,
                        daoKecamatan.kodeKabupatenKota,
                        daoKecamatan.kode,
                        daoKecamatan.nama,
                        daoKecamatan.namaAdministrasi
                    )
                    domainDao.add(domain)
                }
            }
        }
        return domainDao
    }

}
