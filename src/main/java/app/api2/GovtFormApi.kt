package app.api2

import com.valdevel.data_form_builder.networking.response.AreaFormBuilderResponse
import com.valdevel.data_form_builder.networking.response.DropdownBuilderResponse
import retrofit2.Response as y0_2
import retrofit2.http.GET as f_2
import retrofit2.http.HeaderMap as j_2
import retrofit2.http.Url as y_2

/**
 * Form builder requests sent to a full URL with the given headers.
 */
interface GovtFormApi {
    @f_2
    suspend fun fetchDropdown(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): y0_2<DropdownBuilderResponse>

    /**
     * Follows the same full-URL and per-call header contract as fetchDropdown; only the parsed
     * response type differs.
     */
    @f_2
    suspend fun fetchAreaForm(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): y0_2<AreaFormBuilderResponse>

    /** A form with its results (the url asks for include[]=form.results): an external-data element's records. */
    @f_2
    suspend fun fetchFormResults(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): y0_2<co.id.valdevel.data_garrodor.networking.response.PrivaRaResponse>
}
