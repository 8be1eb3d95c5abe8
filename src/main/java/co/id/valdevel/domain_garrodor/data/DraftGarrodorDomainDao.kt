package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.valdevel.domain_common.data.DraftDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * A saved service request draft reopened for editing: the stored draft row and the request content parsed from it.
 */
@Keep
data class DraftGarrodorDomainDao(
    var draftDomainDao: DraftDomainDao? = null,
    var formResult: FormBuilderDomainDao? = null,
    var dinasId: Int = 0,
    var description: String? = null,
    var attachments: ArrayList<String> = ArrayList(),
)
