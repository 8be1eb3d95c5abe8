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
}
