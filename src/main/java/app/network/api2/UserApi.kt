package app.network.api2

import com.valdevel.component_base_network.response.BooleanResponse
import com.valdevel.data_user.networking.response.LoginResponse
import com.valdevel.data_user.networking.response.UserLoginResponse
import com.valdevel.data_user.networking.response.UserResponse
import com.valdevel.data_user.networking.response.WaOtpTypeResponse
import retrofit2.Response as y0_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.HeaderMap as j_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2
import okhttp3.RequestBody as r1_2

/**
 * Every call suspends and returns y0_2, typed by the body it expects.
 */
interface UserApi {

    /**
     * getUser and getUserWithHeaders have identical signatures.
     */
    @n_2
    suspend fun getUser(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 userReq: r1_2
    ): y0_2<UserResponse>

    @n_2
    suspend fun getUserWithHeaders(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 userReq: r1_2
    ): y0_2<UserResponse>

    /**
     * postLogin and getWaOtpType are the only calls that take no headers map.
     */
    @o_2
    suspend fun postLogin(
        @y_2 url: String,
        @a_2 loginReq: r1_2
    ): y0_2<UserLoginResponse>

    @o_2
    suspend fun postVerify(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 loginReq: r1_2
    ): y0_2<BooleanResponse>

    @n_2
    suspend fun getBooleanCheck(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 body: r1_2
    ): y0_2<BooleanResponse>

    /**
     * otpType goes out under the name "sendTo", not under its parameter name.
     */
    @f_2
    suspend fun getSendOtp(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @t_2("sendTo") otpType: Int
    ): y0_2<BooleanResponse>

    @o_2
    suspend fun postLoginWithHeaders(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 loginReq: r1_2
    ): y0_2<LoginResponse>

    @o_2
    suspend fun postCheckPhone(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 body: r1_2
    ): y0_2<BooleanResponse>

    @o_2
    suspend fun postWithHeaders(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 body: r1_2
    ): y0_2<BooleanResponse>

    @f_2
    suspend fun getWaOtpType(
        @y_2 url: String,
    ): y0_2<WaOtpTypeResponse>

}
