package app.tax.sync

import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import java.lang.reflect.Type
import java.util.SortedMap

/**
 * Fetches SolmeDor reports and puts each one into [cached] under its period key,
 * only where that key already holds a value. Clears [cached] on failure or loading.
 */
class ReportCacheUpdater(
    private val repository: TaxAttachmentRepository,
    private val endpoint: String,
    private val type: Type,
    private val periodCacheKey: String,
    private val year: Int,
    private val cached: SortedMap<String, SolmeDorReportDomainDao?>,
) {
    suspend operator fun invoke() {
        val response = repository.fetchList(
            endpoint, type,
            ApiResponseHandler(
                year,
                repository,
                periodCacheKey,
                endpoint,
            ),
        )
        // Any result other than Success empties the map, so no stale reports are left behind.
        when (response) {
            is Success -> {
                @Suppress("UNCHECKED_CAST")
                val data = response.value as List<SolmeDorReportDomainDao>
                for (domain in data) {
                    val key = TaxAttachmentRepository.formatPeriod(
                        repository,
                        domain.tahun,
                        domain.periode
                    )
                    // Only periods that already hold a non-null value are replaced. Absent keys
                    // and keys mapped to null stay as they are, so the reply never adds periods.
                    if (cached[key] != null) {
                        cached[key] = domain
                    }
                }
            }

            is Failure -> cached.clear()
            is ApiLoading -> cached.clear()
        }
    }
}

/** The reports cached under [key] as [type], else what [handler] fetches (and caches). */
private suspend fun TaxAttachmentRepository.fetchList(key: String, type: Type, handler: ApiResponseHandler): result.ApiResult<Any?> =
    fetchWithCache(key, type) { handler.handle() }
