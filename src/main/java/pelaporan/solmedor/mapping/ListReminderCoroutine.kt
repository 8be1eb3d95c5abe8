package pelaporan.solmedor.mapping

import com.valdevel.data_tax_smartgov.networking.response.ListReminderResponse
import com.valdevel.domain_tax_smartgov.data.ReminderDomainDao

/** Fills [result] with one domain reminder per reminder of [response], in order. */
class ListReminderCoroutine(
    private val response: ListReminderResponse,
    private val result: ArrayList<ReminderDomainDao>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        response.data?.forEach { _ -> result.add(ReminderDomainDao()) }
    }
}
