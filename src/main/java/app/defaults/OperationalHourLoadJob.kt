/*
 * Loads the operational hours for one id into an OperationalHourViewModel. It posts a loading
 * state first. It then picks a token, which is the stored user token or a default token when the
 * stored one is empty. It builds a request for the schedule URL and runs it through the
 * repository's cached fetch. The result is then mapped onto hoursLiveData: success replaces the
 * view model's hours list and posts the body, failure posts the error, and a loading result posts
 * an empty state.
 */
package app.defaults

import android.text.TextUtils
import app.constants2.ApiEndpoints
import app.api.ApiUrls
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.blog.repository.ModuleRequestLambda
import app.blog.repository.OperationHourListToken
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.Success as SuccessState
import app.profile.ProfileLoader
import ui.LoadingIndicator
import com.valdevel.domain_utils.data.OperationHourDomainDao
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import kotlin.jvm.internal.Ref

class OperationalHourLoadJob(
    private val viewModel: OperationalHourViewModel,
    private val paramCreateLaporanId: Int
) {
    suspend operator fun invoke() {
        LoadingIndicator.postLoading(viewModel.hoursLiveData)

        // The view model's use case must be a ProfileLoader, or this cast throws
        // ClassCastException.
        val repo = (viewModel.useCase as ProfileLoader).api

        // the request reads the token through this holder
        val paramName = Ref.ObjectRef<String?>()
        paramName.element = PreferenceStore.getString("USER_TOKEN")
        if (TextUtils.isEmpty(paramName.element)) {
            paramName.element = ApiUrls.getDefaultToken()
        }

        val servicePath = ApiEndpoints.scheduleServicePath
        val scheduleUrl = ApiEndpoints.buildScheduleUrl(paramCreateLaporanId)
        val typeToken = OperationHourListToken()
        val request = ModuleRequestLambda(
            repo,
            servicePath,
            paramName,
            paramCreateLaporanId,
            scheduleUrl
        )
        val response = repo.fetchWithCache<Any?>(scheduleUrl, typeToken.type) { request() }

        if (response is Success<*>) {
            val body = response.data as List<OperationHourDomainDao>
            // The list is cleared before adding, so it holds only the latest response instead of
            // accumulating entries across calls.
            viewModel.hours.clear()
            viewModel.hours.addAll(body)
            viewModel.hoursLiveData.postValue(SuccessState(body))
        }

        if (response is Failure) {
            viewModel.hoursLiveData.postValue(ErrorState(response.error.throwable))
        }

        if (response is ApiLoading) {
            LoadingIndicator.postEmpty(viewModel.hoursLiveData)
        }
    }
}
