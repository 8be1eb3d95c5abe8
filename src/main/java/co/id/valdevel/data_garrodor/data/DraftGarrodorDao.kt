package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * The content of a saved service request draft, stored as JSON in the draft row.
 */
@Keep
data class DraftGarrodorDao(
    var description: String? = null,
    var dinasId: Int = 0,
    var formResult: FormBuilderDomainDao? = null,
    var attachments: ArrayList<String> = ArrayList(),
    var prevTicketId: String? = null,
    var scheduleId: Int? = null,
    var chainId: Int? = null,
    var emailReference: String? = null,
)
