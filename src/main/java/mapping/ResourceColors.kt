package mapping

import co.id.valdevel.data_garrodor.networking.response.DashboardResponse
import co.id.valdevel.domain_garrodor.data.DashboardDomainDao
import kotlinx.coroutines.CoroutineScope

/**
 * Maps each dashboard entry of [response] into [target], one tile per entry in the server's order
 * (DashboardResponse runs it as a blocking coroutine).
 */
class ResourceColors(
    private val response: DashboardResponse,
    private val target: MutableList<DashboardDomainDao>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        response.data?.forEach { _ -> target.add(DashboardDomainDao()) }
    }
}
