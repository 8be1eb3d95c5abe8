/*
 * Turns the JenisPelayanan list in a response into JenisPelayananDomainDao objects, one per entry
 * in the same order. It carries over kabupatenKotaId, kodeJenisPelayanan, namaJenisPelayanan,
 * jenisPajak and status unchanged; with no payload the result is an empty list.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.JenisPelayananDao
import com.valdevel.domain_tax_smartgov.data.JenisPelayananDomainDao
import f5.DomainMapper

@Keep
class JenisPelayananResponse : BaseApiDao<List<JenisPelayananDao>>(), DomainMapper {

    override fun mapToDomainModel(): List<JenisPelayananDomainDao> {
        val result: MutableList<JenisPelayananDomainDao> = mutableListOf()

        data?.also { t ->
            t.forEach{
                // Each entry is copied without filtering, so duplicate codes and any status value
                // reach the caller.
                result.add(
                    JenisPelayananDomainDao().apply {
                        kabupatenKotaId = it.kabupatenKotaId
                        kodeJenisPelayanan = it.kodeJenisPelayanan
                        namaJenisPelayanan = it.namaJenisPelayanan
                        jenisPajak = it.jenisPajak
                        status = it.status
                    })

            }

        }
        return result
    }


}
