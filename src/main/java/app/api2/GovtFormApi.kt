package app.api2

import com.valdevel.data_form_builder.networking.response.AreaFormBuilderResponse
import com.valdevel.data_form_builder.networking.response.DropdownBuilderResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/**
 * Form builder requests sent to a full URL with the given headers.
 */
interface GovtFormApi {
    @GET
    suspend fun fetchDropdown(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<DropdownBuilderResponse>

    /**
     * Follows the same full-URL and per-call header contract as fetchDropdown; only the parsed
     * response type differs.
     */
    @GET
    suspend fun fetchAreaForm(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<AreaFormBuilderResponse>

    /** A form with its results (the url asks for include[]=form.results): an external-data element's records. */
    @GET
    suspend fun fetchFormResults(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<co.id.valdevel.data_garrodor.networking.response.PrivaRaResponse>
}
