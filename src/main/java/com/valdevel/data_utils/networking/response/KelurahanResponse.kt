/*
 * Turns a response whose payload is a list of KecamatanDao into KelurahanDomainDao items, copying
 * the nine fields of each kelurahan entry by position.
 */
package com.valdevel.data_utils.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_utils.data.KecamatanDao
import com.valdevel.domain_utils.data.KelurahanDomainDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class KelurahanResponse : BaseApiDao<List<KecamatanDao>>(), DomainMapper, KoinComponent {
    override fun mapToDomainModel(): List<KelurahanDomainDao> {
        val domainDao: MutableList<KelurahanDomainDao> = ArrayList()
        val data = data
        // Only data[0] is used, so if the payload holds three KecamatanDao the kelurahan of the
        // last two are dropped. Null or empty data, or a null kelurahan list, returns an empty
        // list.
        if (data != null && data.size > 0) {
            val kecamatanDomain = data[0]
            val kelurahanList = kecamatanDomain.kelurahan
            if (kelurahanList != null) {
                for (daoKelurahan in kelurahanList) {
                    // The arguments are positional, so their order must match KelurahanDomainDao's
                    // constructor or values land in the wrong fields.
                    val domain = KelurahanDomainDao(
                        daoKelurahan.kodeProvinsi,
                        daoKelurahan.kodeKabupatenKota,
                        daoKelurahan.kodeKecamatan,
                        daoKelurahan.kode,
                        daoKelurahan.nama,
                        daoKelurahan.nomor,
                        daoKelurahan.kodePos,
                        daoKelurahan.namaAdministrasi,
                        daoKelurahan.kodeSektor
                    )
                    domainDao.add(domain)
                }
            }
        }
        return domainDao
    }

}
