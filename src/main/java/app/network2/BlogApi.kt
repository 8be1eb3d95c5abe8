/*
 * Declares Retrofit endpoints for blogs, blog categories, kecamatan and kelurahan lookups,
 * application modules and operational hours. Every method takes its full address through @Url and
 * its headers through @HeaderMap, so the caller supplies both on each request. Each one is a
 * suspend function returning a Response, which leaves checking the status and reading error bodies
 * to the caller.
 */
package app.network2

import com.valdevel.data_utils.networking.response.ApplicationModuleResponse
import com.valdevel.data_utils.networking.response.BlogCategoryResponse
import com.valdevel.data_utils.networking.response.BlogResponse
import com.valdevel.data_utils.networking.response.BlogsResponse
import com.valdevel.data_utils.networking.response.KecamatanResponse
import com.valdevel.data_utils.networking.response.KelurahanResponse
import com.valdevel.data_utils.networking.response.OperationalHourResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url

interface BlogApi {
    /**
     * Sends a multipart PATCH with the text fields as named parts plus an optional file part; a
     * null file is left out of the request.
     */
    @Multipart
    @PATCH
    suspend fun postBlogWithFile(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @PartMap body: HashMap<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part?
    ): Response<BlogResponse>
    
    /**
     * Sends a multipart POST, and unlike the PATCH variant the file part here cannot be null.
     */
    @Multipart
    @POST
    suspend fun putBlogWithFile(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @PartMap body: HashMap<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    ): Response<BlogResponse>
    
    /**
     * Paging uses page[number] and page[size], while sort and filter are each sent as a single
     * sort[] and filter[] value.
     */
    @GET
    suspend fun getBlogs(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("page[number]") start: Int,
        @Query("page[size]") size: Int,
        @Query("sort[]") sort: String,
        @Query("filter[]") filter: String
    ): Response<BlogsResponse>
    
    @GET
    suspend fun getBlogCategories(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<BlogCategoryResponse>
    
    /**
     * city and keyword are both sent under the name filter[], giving two filter[] parameters in
     * that order.
     */
    @GET
    suspend fun getKecamatan(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("filter[]") city: String,
        @Query("filter[]") keyword: String,
        @Query("include[]") include: String
    ): Response<KecamatanResponse>
    
    @GET
    suspend fun getKelurahan(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("filter[]") subDistrict: String,
        @Query("include[]") include: String
    ): Response<KelurahanResponse>
    
    @GET
    suspend fun getApplicationModules(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("sort[]") sort: String,
        @Query("include[]") include: String,
        @Query("page[number]") page: Int,
        @Query("page[size]") size: Int,
    ): Response<ApplicationModuleResponse>
    
    @GET
    suspend fun getOperationalHours(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("ticketcategoryid") ticketCategoryId: Int
    ): Response<OperationalHourResponse>
}
