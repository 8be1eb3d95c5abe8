/*
 * Turns a payment-method check response into one CheckPaymentMethodDao. It returns the first list
 * entry when the list has any, and otherwise a newly built default instance; entries after the
 * first are ignored.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.CheckPaymentMethodDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class CheckPaymentMethodResponse: BaseApiDao<List<CheckPaymentMethodDao>>(), DomainMapper, KoinComponent {
    override fun mapToDomainModel(): CheckPaymentMethodDao {

        val result = CheckPaymentMethodDao()

        if (data != null && data!!.isNotEmpty()) {
            return data!![0]
        }

        return result
    }
}
