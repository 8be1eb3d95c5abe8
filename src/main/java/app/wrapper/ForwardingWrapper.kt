package app.wrapper

import app.config.PreferenceStore
import app.config.ServerConfig
import app.formresult.mapFormResults
import app.report.ReportApi
import com.google.android.play.core.assetpacks.MapConverter
import com.valdevel.component_base_domain.HttpError
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import formbuilder.options.AreaOptionsMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messages.ErrorMessages
import result.ApiResult
import retrofit2.Response

/**
 * The form builder's data-source use case (ReportModuleRegistrar's factory): each request goes
 * through [reportApi]'s form HTTP interface with the stored USER_TOKEN.
 */
class ForwardingWrapper(private val reportApi: ReportApi) : DataSourceHolder {

    /** GET formbuilder/areas/{level} (with parent_id below the province), mapped by [AreaOptionsMapper]. */
    override suspend fun fetchOptions(level: String, parentId: Int?): ApiResult<ArrayList<OptionDomainDao>> {
        val url = ServerConfig.getBaseUrl() + AREA_PATH + level.lowercase() + (parentId?.let { "?parent_id=$it" } ?: "")
        return call({ reportApi.formApi.fetchAreaForm(url, headers()) }) { response ->
            ArrayList<OptionDomainDao>().also { AreaOptionsMapper(response, it).fill() }
        }
    }

    /**
     * GET formbuilder/forms/{id}?include[]=form.results of the element's source form (its
     * data-source form, else [formId]), each result mapped by mapFormResults.
     */
    override suspend fun fetchExternalData(formId: Int, element: ElementDomainDao): ApiResult<ArrayList<FormBuilderDomainDao>> {
        val sourceId = element.privaRa.formId.takeIf { it > 0 } ?: formId
        val url = ServerConfig.getBaseUrl() + "formbuilder/forms/$sourceId?include[]=form.results"
        return call({ reportApi.formApi.fetchFormResults(url, headers()) }) { response ->
            ArrayList<FormBuilderDomainDao>().also { if (response.data != null) mapFormResults(response, it) }
        }
    }

    /** GET formbuilder/forms/{formId}/elements/{elementId}/dropdown, mapped by [DropdownOptionsMapper] ("value;text" options). */
    override suspend fun fetchOptionsForElement(formId: Int, elementId: Int): ApiResult<ArrayList<OptionDomainDao>> {
        val url = ServerConfig.getBaseUrl() + "formbuilder/forms/$formId/elements/$elementId/dropdown"
        return call({ reportApi.formApi.fetchDropdown(url, headers()) }) { response ->
            ArrayList<OptionDomainDao>().also { formbuilder.options.DropdownOptionsMapper(response, it).fill() }
        }
    }

    private fun headers(): Map<String, String> = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))

    /** A successful body mapped by [map]; 401 drops the session; other answers and errors fail. */
    private suspend fun <R, T> call(request: suspend () -> Response<R>, map: (R) -> T): ApiResult<T> =
        withContext(Dispatchers.IO) {
            try {
                val response = request()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    ApiResult.Success(map(body))
                } else if (response.code() == 401) {
                    PreferenceStore.clearSession()
                    ApiResult.Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage()), 401))
                } else {
                    ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage()), response.code()))
                }
            } catch (e: Exception) {
                ApiResult.Failure(HttpError(Throwable(ErrorMessages.networkError())))
            }
        }

    companion object {
        /** The form builder's area lists: formbuilder/areas/{provinsi|kabupaten|kecamatan|desa}. */
        const val AREA_PATH = "formbuilder/areas/"
    }
}
