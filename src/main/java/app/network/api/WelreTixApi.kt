/*
 * Declares Retrofit suspend endpoints for tax objects, EFD merchants, water meters and calculation
 * or map posts. Most methods take a full @Url and a caller-built header map; those with a fixed
 * relative path in the annotation resolve against the Retrofit base URL and take no header map, so
 * any headers they need must come from the client itself. Several responses are typed Any?,
 * leaving the caller to interpret the converted body. The form-encoded report sends each element
 * of its list fields under a repeated key.
 */
package app.network.api

import com.valdevel.component_base_network.response.BooleanResponse
import com.valdevel.data_tax_smartgov.networking.response.EFDMerchantResponse
import com.valdevel.data_tax_smartgov.networking.response.TaxObjectsResponse
import com.valdevel.data_tax_smartgov.networking.response.WaterMeterResponse
import com.valdevel.domain_tax_smartgov.data.SymeVioUtilizationCalculationBodyDomainDao
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Keeps Map<String, Any> body parameters free of Java wildcards, which Retrofit would otherwise
 * reject.
 */
@JvmSuppressWildcards
interface WelreTixApi {
    /**
     * regionFilter and taxFilter both go out as filter[] values, region first.
     */
    @GET
    suspend fun getTaxObjectsByRegion(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("filter[]") regionFilter: String,
        @Query("filter[]") taxFilter: String
    ): Response<TaxObjectsResponse>

    /**
     * Three filter[] values are sent in the order filter, kabkot, filterActive, then page[size]
     * caps the page at pageLimit, for example 50 objects.
     */
    @GET
    suspend fun getTaxObjectsPaged(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("filter[]") filter: String,
        @Query("filter[]") kabkot: String,
        @Query("filter[]") filterActive: String,
        @Query("page[size]") pageLimit: Int
    ): Response<TaxObjectsResponse>

    @GET
    suspend fun getTaxObjectsByNpwpd(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("filter[]") regFilter: String,
        @Query("filter[]") npwFilter: String
    ): Response<TaxObjectsResponse>

    /**
     * The domain object is serialized by the converter as the body, and the response is left
     * untyped.
     */
    @POST
    suspend fun postSymeVioUtilization(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: SymeVioUtilizationCalculationBodyDomainDao
    ): Response<Any?>

    @POST
    suspend fun postBooleanResult(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<BooleanResponse>

    /**
     * The converter serializes the map as the body, so each value must be a type it can write.
     */
    @POST
    suspend fun postCalculation(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, Any>
    ): Response<Any?>

    /**
     * Same map-body shape as postCalculation but parsed into WaterMeterResponse.
     */
    @POST
    suspend fun postWaterMeter(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, Any>
    ): Response<WaterMeterResponse>

    /**
     * postMapData and postMapRequest share signature and untyped result; the url alone separates
     * them.
     */
    @POST
    suspend fun postMapData(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, Any>
    ): Response<Any?>

    @POST
    suspend fun postMapRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, Any>
    ): Response<Any?>

    /**
     * Takes no query parameters, so any merchant filter has to be carried in url.
     */
    @GET
    suspend fun getEfdMerchant(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,

        ): Response<EFDMerchantResponse>

    /**
     * An untyped GET that carries headers; getMapData below does the same without them.
     */
    @GET
    suspend fun getObjects(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<Any?>

    /** Adds a PBB object (JSON `{"4602": kabupatenKotaId, "4603": NOP}`) to the signed-in user's objects. */
    @POST("taxpayer/user/current/objek-pajak")
    suspend fun invokePostAction(@Body body: RequestBody): Response<BooleanResponse>

    /** An untyped GET of a full URL (EFD merchants, the payments of a year). */
    @GET
    suspend fun getMapData(@Url url: String): Response<Any?>

    /** The objects of local government [regionId] with NOP [taxType]; both go out as "filter[]" values. */
    @GET("taxpayer/objek-pajak")
    suspend fun requestByParams(
        @Query("filter[]") regionId: Int,
        @Query("filter[]") taxType: String
    ): Response<TaxObjectsResponse>

    /** The signed-in user's objects under [url] in local government [code]. */
    @GET
    suspend fun chainHistory(
        @Url url: String,
        @Query("filter[]") code: Int
    ): Response<TaxObjectsResponse>

    /** The objects of local government [code] whose name or NOPD is [year] (the keyword). */
    @GET("taxpayer/objek-pajak")
    suspend fun requestByName(
        @Query("filter[]") code: Int,
        @Query("filter[]") year: String
    ): Response<TaxObjectsResponse>

    /** Submits an air tanah report to [url] (the area's pelaporan-notahitung-air-tanah path). */
    @FormUrlEncoded
    @POST
    suspend fun submitSymeVioReport(
        @Url url: String,
        @Field("idDatOp") idDatOp: Int,
        @Field("idDatOpAirTanah") idDatOpSymeVio: Int,
        @Field("userId") userId: Int,
        @Field("lampiran[]") attachments: List<*>,
        @Field("totalNilaiPengenaan") totalNilaiPengenaan: java.math.BigDecimal,
        @Field("totalNilaiKetetapan") totalNilaiKetetapan: java.math.BigDecimal,
        @Field("removedLampiran[]") removedAttachments: List<*>
    ): Response<BooleanResponse>
}
