/*
 * Builds one JenisKeputusanDomainDao for each JenisKeputusanDao in the response and keeps the list
 * order. It copies kabupatenKotaId, kodeJenisKeputusan, namaJenisKeputusan, jenisPajak and status.
 * A null payload returns an empty list.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.JenisKeputusanDao
import com.valdevel.domain_tax_smartgov.data.JenisKeputusanDomainDao
import f5.DomainMapper

@Keep
class JenisKeputusanResponse: BaseApiDao<List<JenisKeputusanDao>>(), DomainMapper {
    override fun mapToDomainModel(): List<JenisKeputusanDomainDao> {

        val result: MutableList<JenisKeputusanDomainDao> = mutableListOf()

        data?.also { it ->

            it.forEach {

                // Every entry becomes a fresh domain object, with no filtering on status or any
                // other field, so duplicates and every status value pass through.
                result.add(
                    JenisKeputusanDomainDao().apply {

                        kabupatenKotaId = it.kabupatenKotaId
                        kodeJenisKeputusan = it.kodeJenisKeputusan
                        namaJenisKeputusan = it.namaJenisKeputusan
                        jenisPajak = it.jenisPajak
                        status = it.status

                    }
                )
            }

        }

        return result
    }
}
