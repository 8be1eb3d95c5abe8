package payment

import app.config.PreferenceStore
import app.config.ServerConfig
import com.google.android.play.core.assetpacks.MapConverter
import com.google.gson.JsonObject
import com.valdevel.component_base_domain.HttpError
import messages.ErrorMessages
import result.ApiResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The use cases shared by the payment, request and home screens.
 */
interface PaymentRepository {
    /**
     * Records that the user [userId] looked up a bill ([data], [id]) in the local government
     * [kabupatenKotaId] named [name].
     */
    suspend fun submitPayment(userId: String?, name: String?, kabupatenKotaId: Int, data: String?, id: Int): ApiResult<Any?>
}

interface PaymentApi {
    @POST
    suspend fun postPaymentRecord(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: JsonObject
    ): Response<JsonObject>
}

class PaymentRepositoryImpl(private val api: PaymentApi) : PaymentRepository {

    /** The drafts and favourites kept on the device (the request, draft and favourite screens reach them here). */
    val repository: app.draft2.DraftRepository = app.draft2.DraftRepository()

    override suspend fun submitPayment(userId: String?, name: String?, kabupatenKotaId: Int, data: String?, id: Int): ApiResult<Any?> = try {
        val body = JsonObject().apply {
            addProperty("userId", userId)
            addProperty("name", name)
            addProperty("kabupatenKotaId", kabupatenKotaId)
            addProperty("data", data)
            addProperty("id", id)
        }
        val response = api.postPaymentRecord(
            ServerConfig.getBaseUrl() + "api/v2/payment/kabupaten-kota/$kabupatenKotaId/inquiry-record",
            MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")),
            body
        )
        if (response.isSuccessful) ApiResult.Success(response.body())
        else ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage()), response.code()))
    } catch (e: Exception) {
        ApiResult.Failure(HttpError(Throwable(ErrorMessages.networkError())))
    }
}
