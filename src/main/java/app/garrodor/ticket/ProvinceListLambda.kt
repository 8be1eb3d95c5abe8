package app.garrodor.ticket

import datasource.DataSourceLoader
import ji.n0_2
import result.ApiResult
import result.ApiResult.Failure
import result.ApiResult.Success

/**
 * Loads the "Provinsi" data source and returns its Success or Failure unchanged.
 */
internal class ProvinceListLambda(private val repository: GarrodorRemoteRepository) {
    suspend operator fun invoke(scope: n0_2): ApiResult<*> {
        val result = DataSourceLoader(repository.dataSourceStore).load("Provinsi", null)
        if (result is Success<*>) {
            val provinces = result.data as ArrayList<*>
        }
        if (result is Failure) {
            val failure = result
        }
        return result
    }

}
