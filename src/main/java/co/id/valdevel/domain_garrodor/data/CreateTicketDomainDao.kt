package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao

/**
 * The outcome of creating a ticket: whether it succeeded, the new ticket and queue codes, and the form result still to be uploaded.
 */
@Keep
data class CreateTicketDomainDao(
    var success: Boolean = false,
    var message: String? = null,
    var ticketId: Int = 0,
    var QRCode: String? = null,
    var kodeAntrian: String? = null,
    var formResultData: FormResultDataDomainDao? = null,
    var formBuilderResultDao: FormBuilderResultDomainDao? = null,
) {
    val isSuccess: Boolean
        get() = success
}
