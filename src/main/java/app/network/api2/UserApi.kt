/*
 * Declares Retrofit endpoints for user accounts. Each method receives its full URL per call
 * through @Url, and Retrofit resolves a relative one against the client's base URL. Bodies arrive
 * as prebuilt RequestBody objects, so serialization is done by the caller. All methods except
 * postLogin and getWaOtpType take a per-call header map. Because each returns Response, non-2xx
 * replies do not throw: the body is null and the error body is set instead.
 */
package app.network.api2

import com.valdevel.component_base_network.response.BooleanResponse
import com.valdevel.data_user.networking.response.LoginResponse
import com.valdevel.data_user.networking.response.UserLoginResponse
import com.valdevel.data_user.networking.response.UserResponse
import com.valdevel.data_user.networking.response.WaOtpTypeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import okhttp3.RequestBody

/**
 * Every call suspends and returns Response, typed by the body it expects.
 */
interface UserApi {

    /**
     * Sends PATCH with a body, and its signature is identical to getUserWithHeaders.
     */
    @PATCH
    suspend fun getUser(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body userReq: RequestBody
    ): Response<UserResponse>

    @PATCH
    suspend fun getUserWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body userReq: RequestBody
    ): Response<UserResponse>

    @POST
    suspend fun postLogin(
        @Url url: String,
        @Body loginReq: RequestBody
    ): Response<UserLoginResponse>

    /**
     * Posts a body with headers and expects a BooleanResponse.
     */
    @POST
    suspend fun postVerify(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body loginReq: RequestBody
    ): Response<BooleanResponse>

    @PATCH
    suspend fun getBooleanCheck(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<BooleanResponse>

    /**
     * otpType is appended as the sendTo query parameter; for example, 2 yields sendTo=2 on the
     * given URL.
     */
    @GET
    suspend fun getSendOtp(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("sendTo") otpType: Int
    ): Response<BooleanResponse>

    /**
     * Unlike postLogin, this sends headers and expects LoginResponse rather than
     * UserLoginResponse.
     */
    @POST
    suspend fun postLoginWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body loginReq: RequestBody
    ): Response<LoginResponse>

    @POST
    suspend fun postCheckPhone(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<BooleanResponse>

    @POST
    suspend fun postWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<BooleanResponse>

    /**
     * Plain GET with no headers, body or query parameters.
     */
    @GET
    suspend fun getWaOtpType(
        @Url url: String,
    ): Response<WaOtpTypeResponse>

}
