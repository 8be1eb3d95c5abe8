/*
 * Fetches the option list for "Provinsi" from the repository's data source and returns that result
 * unchanged.
 */
package app.garrodor.ticket

import app.wrapper.DataSourceHolder
import kotlinx.coroutines.CoroutineScope
import result.ApiResult
import result.ApiResult.Failure
import result.ApiResult.Success

internal class ProvinceListLambda(private val repository: GarrodorRemoteRepository) {
    suspend operator fun invoke(scope: CoroutineScope): ApiResult<*> {
        // The cast throws ClassCastException unless dataSourceStore is a DataSourceHolder.
        val result = (repository.dataSourceStore as DataSourceHolder).fetchOptions("Provinsi", null)
        if (result is Success<*>) {
            val provinces = result.data as ArrayList<*>
        }
        if (result is Failure) {
            val failure = result
        }
        return result
    }

}
