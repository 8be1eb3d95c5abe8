/*
 * Produces one opening-hours entry for each day in ApiEndpoints.dayNamesMonday, in that order.
 * Each day starts with defaultOption status and the open-all-day text. The matching
 * OperationHourDao from the payload, if there is one, then overrides these. Descriptions are built
 * from string resources through ValdevelApp.appContext, so that context must be set before
 * mapping.
 */
package com.valdevel.data_utils.networking.response

import androidx.annotation.Keep
import app.constants2.ApiEndpoints
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_utils.data.OperationHourDao
import com.valdevel.domain_utils.data.OperationHourDomainDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent
import resources.R

@Keep
class OperationalHourResponse : BaseApiDao<List<OperationHourDao>>(), DomainMapper, KoinComponent {

    override fun mapToDomainModel(): List<OperationHourDomainDao> {
        val dayNames = ApiEndpoints.dayNamesMonday
        // Capacity is set to the day count because exactly one entry is added per day.
        val operationHourDomains: MutableList<OperationHourDomainDao> = ArrayList(dayNames.size)
        for (day in dayNames) {
            // Days without a matching entry stay open all day
            val operationHourDomain = OperationHourDomainDao()
            operationHourDomain.hari = day
            operationHourDomain.description = ValdevelApp.appContext.getString(R.string.operational_hour_open_all_day)
            operationHourDomain.status = ApiEndpoints.defaultOption
            if (data != null) {
                val operationHours = data as List<OperationHourDao>
                // With findLast, the last entry wins when the payload repeats a day; entries whose
                // hari matches no name in dayNames are never read.
                val operationHourDao = operationHours.findLast {
                    it.hari.equals(day)
                }

                if (operationHourDao != null) {
                    operationHourDomain.status = operationHourDao.status
                    // Status 0 is checked before optionThree, and both before the hours. If none
                    // matches, for example another status with an empty jamTutup, the copied
                    // status keeps the open-all-day description.
                    when {
                        operationHourDao.status == 0 -> operationHourDomain.description =
                            ValdevelApp.appContext.getString(R.string.operational_hour_closed)
                        operationHourDao.status == ApiEndpoints.optionThree -> operationHourDomain.description = ValdevelApp.appContext.getString(R.string.closed_on_maintenance)
                        !operationHourDao.jamBuka.isNullOrEmpty() && !operationHourDao.jamTutup.isNullOrEmpty() -> operationHourDomain.description =
                            ValdevelApp.appContext.getString(R.string.operation_hour_detail, operationHourDao.jamBuka, operationHourDao.jamTutup, operationHourDao.zonaWaktu
                            )
                    }
                }
            }
            operationHourDomains.add(operationHourDomain)
        }
        return operationHourDomains
    }

}
