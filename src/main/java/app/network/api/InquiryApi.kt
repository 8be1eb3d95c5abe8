/*
 * Declares Retrofit suspend endpoints for inquiries, invoices and payment-method checks. Each call
 * takes a full URL and a header map from the caller, so host and auth headers are chosen outside
 * this interface. Results come back wrapped in Response, leaving status and null-body checks to
 * the caller.
 */
package app.network.api

import com.valdevel.data_tax_smartgov.networking.response.CheckPaymentMethodResponse
import com.valdevel.data_tax_smartgov.networking.response.InquiriesResponse
import com.valdevel.data_tax_smartgov.networking.response.InquiryResponse
import com.valdevel.data_tax_smartgov.networking.response.InvoiceResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface InquiryApi {
    @GET
    suspend fun getInquiry(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<com.valdevel.data_tax_smartgov.networking.response.InquiryResponse>

    @GET
    suspend fun getInquiries(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<InquiriesResponse>

    /**
     * The body is sent exactly as the prepared RequestBody, so its content type comes from the
     * caller.
     */
    @POST
    suspend fun postInvoice(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<InvoiceResponse>

    /**
     * taxType is appended as a single taxtype query parameter on top of any query already in url.
     */
    @GET
    suspend fun checkPaymentMethod(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("taxtype") taxType: String
    ): Response<CheckPaymentMethodResponse>
}
