package app.service

import com.valdevel.domain_tax_smartgov.data.EFDMerchantDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import result.ApiResult

/**
 * The tax object use case of the search, PBB detail, management and report screens (their
 * view models' welreTixUseCase); members are added as screens come to call them.
 */
interface WelreTixRepository {
    /** The tax objects of the area [kabupatenKotaId]. */
    suspend fun fetch(kabupatenKotaId: Int): ApiResult<List<WelreTixDomainDao>>

    /**
     * The EFD merchants (taxpayer shops) of the chosen area; [reload] fetches them again instead of
     * using the kept list.
     */
    suspend fun getMerchants(reload: Boolean): List<EFDMerchantDomainDao>
}
