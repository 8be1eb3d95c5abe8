/*
 * Copies each EFDMerchantDao in the response into a new EFDMerchantDomainDao, keeping tax_id, nama
 * and alamat as they are, and returns the copies in the response's order.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.EFDMerchantDao
import com.valdevel.domain_tax_smartgov.data.EFDMerchantDomainDao
import f5.DomainMapper

@Keep
class EFDMerchantResponse: BaseApiDao<List<EFDMerchantDao>>(), DomainMapper {
    override fun mapToDomainModel(): List<EFDMerchantDomainDao> {
        // The list is created before data is read, so a null data returns an empty list rather
        // than null.
        val result: MutableList<EFDMerchantDomainDao> = mutableListOf()

        data?.also { t ->
            t.forEach{
                result.add(
                    EFDMerchantDomainDao().apply {
                        tax_id = it.tax_id
                        nama = it.nama
                        alamat = it.alamat
                    })

            }

        }
        return result
    }


}
