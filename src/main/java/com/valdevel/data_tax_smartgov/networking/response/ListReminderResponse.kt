/*
 * Maps reminder entries by running ListReminderCoroutine, given this response and the result list,
 * through CoroutineLauncher.launchBlocking. The list is returned right after that call, so it
 * holds whatever the coroutine has added by then.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.ReminderDao
import com.valdevel.domain_tax_smartgov.data.ReminderDomainDao
import f5.DomainMapper
import pelaporan.solmedor.mapping.ListReminderCoroutine
import runtime.CoroutineLauncher
import org.koin.core.component.KoinComponent

@Keep
class ListReminderResponse: BaseApiDao<ArrayList<ReminderDao>>(), DomainMapper, KoinComponent {


    override fun mapToDomainModel(): ArrayList<ReminderDomainDao> {
        val result = ArrayList<ReminderDomainDao>()
        // A null payload skips the launch entirely and returns an empty list.
        data?.also { it ->
            CoroutineLauncher.launchBlocking(ListReminderCoroutine(this, result))
        }
        return result
    }

}
