/*
 * Declares the Retrofit service for tickets, file uploads, notifications, comments, categories,
 * holidays, queue sessions and related lookups. Each call is a suspend function whose endpoint
 * comes from its @Url argument, so the caller resolves the full address per request. Every call
 * except scanReceiptOcr takes a header map that the caller fills per request. Results come back
 * wrapped in retrofit2.Response, so HTTP error statuses are returned rather than thrown, and the
 * body is null on failure.
 */
package network.api

import co.id.valdevel.data_garrodor.networking.response.CategoriesResponse
import co.id.valdevel.data_garrodor.networking.response.CategoryByKabKotaResponse
import co.id.valdevel.data_garrodor.networking.response.CommentsResponse
import co.id.valdevel.data_garrodor.networking.response.CreateTicketResponse
import co.id.valdevel.data_garrodor.networking.response.FormBuilderAttachmentResponse
import co.id.valdevel.data_garrodor.networking.response.HolidaysResponse
import co.id.valdevel.data_garrodor.networking.response.MessageBooleanResponse
import co.id.valdevel.data_garrodor.networking.response.NotificationResponse
import co.id.valdevel.data_garrodor.networking.response.OpdResponse
import co.id.valdevel.data_garrodor.networking.response.QueueSessionResponse
import co.id.valdevel.data_garrodor.networking.response.PrivaRaResponse
import co.id.valdevel.data_garrodor.networking.response.TicketHistoryResponse
import co.id.valdevel.data_garrodor.networking.response.TicketResponse
import co.id.valdevel.data_garrodor.networking.response.TicketsResponse
import co.idata.PublicSearchTicketResponse
import co.idata.BrimenixOCRResponse
import com.valdevel.component_base_network.response.BooleanResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface TicketApi {

    @GET
    suspend fun fetchTicket(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>
    ): Response<TicketResponse>

    /**
     * Each entry of params becomes its own query parameter appended to url.
     */
    @GET
    suspend fun fetchTickets(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): Response<TicketsResponse>

    /**
     * Each formPayload entry becomes a part named by its key, and each prebuilt part in param is
     * added as it stands, such as file parts.
     */
    @Multipart
    @POST
    suspend fun updateTicketFiles(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @PartMap formPayload: HashMap<String, RequestBody>,
        @Part param: List<MultipartBody.Part>
    ): Response<MessageBooleanResponse>

    /**
     * Has the same request shape as updateTicketFiles, so only the url the caller passes sets the
     * two apart.
     */
    @Multipart
    @POST
    suspend fun submitTicketFiles(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @PartMap formPayload: HashMap<String, RequestBody>,
        @Part param: List<MultipartBody.Part>
    ): Response<MessageBooleanResponse>

    /**
     * Sends exactly one prebuilt part next to the named form parts.
     */
    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @PartMap formPayload: HashMap<String, RequestBody>,
        @Part param: MultipartBody.Part
    ): Response<BooleanResponse>

    @Multipart
    @POST
    suspend fun createTicket(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @PartMap formPayload: HashMap<String, RequestBody>,
        @Part param: List<MultipartBody.Part>
    ): Response<CreateTicketResponse>

    /**
     * Sends body as the whole request body, with the content type that body carries.
     */
    @PATCH
    suspend fun updateTicket(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @Body body: RequestBody
    ): Response<MessageBooleanResponse>

    @GET
    suspend fun fetchHolidays(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @Query("ticketCategoryId") ticketCategoryId: Int
    ): Response<HolidaysResponse>

    /**
     * Both filter values go under the same repeated key filter[], in argument order, followed by
     * date.
     */
    @GET
    suspend fun fetchQueueSessions(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @Query("filter[]") kabupatenkotaid: String,
        @Query("filter[]") ticketcategoryid: String,
        @Query("date") date: String
    ): Response<QueueSessionResponse>

    /**
     * The ticket id goes in a form-encoded body under ticket_id, not in the query.
     */
    @POST
    @FormUrlEncoded
    suspend fun markTicketAction(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @Field("ticket_id") ticketID: Int
    ): Response<BooleanResponse>

    @POST
    @FormUrlEncoded
    suspend fun markNotificationRead(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @Field("notification_id") notifID: Int
    ): Response<BooleanResponse?>

    /**
     * offset and limit go in the query exactly as passed.
     */
    @GET
    suspend fun fetchNotifications(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<NotificationResponse>

    /**
     * Retrofit leaves a null citizen out of the query entirely, so no citizen parameter is sent.
     */
    @GET
    suspend fun fetchComments(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("citizen") citizen: Int?
    ): Response<CommentsResponse>

    @GET
    suspend fun fetchCategories(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): Response<CategoriesResponse>

    @GET
    suspend fun fetchCategoriesByKabKota(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): Response<CategoryByKabKotaResponse>

    /**
     * year is sent under tahun and activeOpd under active_opd.
     */
    @GET
    suspend fun fetchOpd(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @Query("tahun") year: Int,
        @Query("active_opd") activeOpd: Int,
    ): Response<OpdResponse>

    /**
     * Form-encoded like markTicketAction, with the id under ticket_id.
     */
    @POST
    @FormUrlEncoded
    suspend fun closeTicket(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @Field("ticket_id") id: Int,
    ): Response<MessageBooleanResponse?>

    @GET
    suspend fun fetchFormBuilderAttachments(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>
    ): Response<FormBuilderAttachmentResponse>

    @GET
    suspend fun fetchTicketHistory(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @Query("ticket_id") ticketId: Int,
    ): Response<TicketHistoryResponse?>

    /**
     * include[] is repeated four times, one value per argument, in the order declared.
     */
    @GET
    suspend fun fetchDataSources(
        @Url url: String,
        @HeaderMap authorization: Map<String, String>,
        @Query("include[]") companies: String,
        @Query("include[]") koordinats: String,
        @Query("include[]") fotos: String,
        @Query("include[]") icons: String
    ): Response<PrivaRaResponse?>

    /**
     * The only call with no header map: the request carries just the single part and no per-call
     * headers.
     */
    @Multipart
    @POST
    suspend fun scanReceiptOcr(
        @Url url: String,
        @Part part: MultipartBody.Part,
    ): Response<BrimenixOCRResponse?>

    /**
     * ticketNumber goes in the query under that exact name.
     */
    @GET
    suspend fun searchPublicTicket(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("ticketNumber") ticketNumber: String,
    ): Response<PublicSearchTicketResponse?>

    /**
     * Each fields entry becomes one form-encoded field named by its key.
     */
    @POST
    @FormUrlEncoded
    suspend fun postFormData(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap fields: Map<String, String>,
    ): Response<BooleanResponse?>
}
