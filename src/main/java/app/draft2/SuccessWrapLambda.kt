/*
 * Returns ApiResult.Success holding the list given at construction; an empty list still yields
 * Success.
 */
package app.draft2

import result.ApiResult
import com.valdevel.domain_common.data.DraftDomainDao

internal class SuccessWrapLambda(private val items: ArrayList<DraftDomainDao>) {
    suspend operator fun invoke(): ApiResult.Success<ArrayList<DraftDomainDao>> {
        return ApiResult.Success(items)
    }
}
