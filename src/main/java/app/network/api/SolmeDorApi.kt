/*
 * Declares the Retrofit suspend endpoints for reports, requests, attachments, reference lists and
 * file uploads. Every method takes its full target through @Url and its headers through
 * @HeaderMap, so one interface serves whatever host and auth headers the caller assembles. Results
 * come back as Response wrappers, leaving status and null-body checks to the caller. Bodies are
 * prepared RequestBody objects, multipart parts, or a map that the configured converter
 * serializes.
 */
package app.network.api

import com.valdevel.component_base_network.response.BooleanResponse
import com.valdevel.component_base_network.response.StringResponse
import com.valdevel.data_tax_smartgov.networking.response.CheckVerifSolmeDorResponse
import com.valdevel.data_tax_smartgov.networking.response.JenisKeputusanResponse
import com.valdevel.data_tax_smartgov.networking.response.JenisPelayananResponse
import com.valdevel.data_tax_smartgov.networking.response.ListSolmeDorReportResponse
import com.valdevel.data_tax_smartgov.networking.response.SolmeDorReportResponse
import com.valdevel.data_tax_smartgov.networking.response.SolmeDorTaxStimulusCalculationResponse
import com.valdevel.data_tax_smartgov.networking.response.PADDetailResponse
import com.valdevel.data_tax_smartgov.networking.response.PbbRequestServiceResponse
import com.valdevel.data_tax_smartgov.networking.response.PbjtFileResultResponse
import com.valdevel.data_tax_smartgov.networking.response.TaxAttachmentResponse
import com.valdevel.data_tax_smartgov.networking.response.TaxObjectsResponse
import com.valdevel.data_tax_smartgov.networking.response.UserPelaporanSolmeDorResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Without this, Kotlin would expose Map<String, Any> to Java as a wildcard type, and Retrofit
 * rejects parameter types containing wildcards.
 */
@JvmSuppressWildcards
interface SolmeDorApi {
    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part file: MultipartBody.Part
    ): Response<StringResponse>

    /**
     * Same upload shape as uploadFile; only the parsed response type differs, so the url decides
     * which server result comes back.
     */
    @Multipart
    @POST
    suspend fun uploadFileResult(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part file: MultipartBody.Part
    ): Response<PbjtFileResultResponse>

    /**
     * With page 2 and size 10 this sends kindFilter as one filter[] value, plus page[number]=2 and
     * page[size]=10, as query parameters.
     */
    @GET
    suspend fun getAttachments(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("filter[]") kindFilter: String,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int
    ): Response<TaxAttachmentResponse>

    @GET
    suspend fun checkVerifSolmeDor(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("filter[]") filters: String
    ): Response<CheckVerifSolmeDorResponse>

    /**
     * A DELETE with no body; the target record is identified only by url.
     */
    @DELETE
    suspend fun deleteRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<BooleanResponse>

    /**
     * Both values are sent under the repeated include[] key, dependency first and then extra.
     */
    @GET
    suspend fun getPbbRequestService(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("include[]") dependency: String,
        @Query("include[]") extra: String
    ): Response<PbbRequestServiceResponse>

    /**
     * Unlike the other include parameters, this key has no [] suffix and carries a single value.
     */
    @GET
    suspend fun getUserReport(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("include") extra: String
    ): Response<UserPelaporanSolmeDorResponse>

    @POST
    suspend fun postTaxStimulusCalculation(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<SolmeDorTaxStimulusCalculationResponse>

    @POST
    suspend fun postSolmeDorReport(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<SolmeDorReportResponse>

    /**
     * size fills page[size] and filter a single filter[] value; getServiceTypes takes the same
     * pair for its own list.
     */
    @GET
    suspend fun getDecisionTypes(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("page[size]") size: Int,
        @Query("filter[]") filter: String
    ): Response<JenisKeputusanResponse>

    /**
     * postReport and postSolmeDorReport share signature and response type, so only the url the
     * caller passes tells them apart.
     */
    @POST
    suspend fun postReport(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<SolmeDorReportResponse>

    @POST
    suspend fun postPbbRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
        ):Response<PbbRequestServiceResponse>

    @GET
    suspend fun getSolmeDorReports(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("page[size]") size: Int
        ): Response<ListSolmeDorReportResponse>

    /**
     * Same repeated include[] pattern as getPbbRequestService: include is sent before detail.
     */
    @GET
    suspend fun getSolmeDorReport(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("include[]")  include: String,
        @Query("include[]") detail: String
    ):Response<SolmeDorReportResponse>

    /**
     * The body type is Any?, so its shape depends on the converter and callers must inspect or
     * cast it.
     */
    @GET
    suspend fun getSolmeDorData(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ):Response<Any?>

    @GET
    suspend fun getServiceTypes(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("page[size]") size: Int,
        @Query("filter[]") filter: String
    ): Response<JenisPelayananResponse>

    /**
     * No paging parameters here, unlike getAttachments, so any paging has to be already in url.
     */
    @GET
    suspend fun getAttachmentList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<TaxAttachmentResponse>

    @GET
    suspend fun getWelreTixList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<TaxObjectsResponse>

    @GET
    suspend fun getPadDetail(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ):Response<PADDetailResponse>

    @POST
    suspend fun postUserReport(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<UserPelaporanSolmeDorResponse>

    /**
     * Posts to the same kind of report as postSolmeDorReport, but the map is encoded by the
     * converter rather than sent as a prepared RequestBody.
     */
    @POST
    suspend fun postSolmeDorReportMap(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, Any>
    ): Response<SolmeDorReportResponse>
}
