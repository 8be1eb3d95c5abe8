package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * One element (field) of a form builder form: its identity and texts, its widget type and
 * subtype, its place in a chain of dependent dropdowns (orderId), its rules (status, presence,
 * length limits, authorization), its options and default value, what has been filled in
 * (elementResult, attachmentDomainDao, group results), and for scored groups the weights
 * (indeks, bobot) and the threshold the summed score is checked against (indeksKumulatif, with
 * indeksKumulatifOperatorType 0 at least, 1 at most, otherwise not equal).
 */
@Keep
data class ElementDomainDao(
    var elementId: Int = 0,
    var name: String? = null,
    var label: String? = null,
    var description: String? = null,
    var type: Int = 0,
    var subType: Int = 0,
    var status: Int = 0,
    var presence: Int = 0,
    var sortOrder: Int = 0,
    var orderId: Int = 0,
    var isFavorite: Boolean = false,
    var defaultValue: String? = null,
    var minimumLength: Int? = null,
    var maximumLength: Int? = null,
    var options: ArrayList<OptionDomainDao> = ArrayList(),
    var elementAuthorization: List<ElementAuthorizationDomainDao> = ArrayList(),
    var elementResult: ElementResultDomainDao? = null,
    var attachmentDomainDao: AttachmentDomainDao? = null,
    var groupBuilder: FormBuilderDomainDao? = null,
    var groupBuilderResult: ArrayList<FormBuilderDomainDao> = ArrayList(),
    var privaRa: PrivaRaDomainDao = PrivaRaDomainDao(),
    var indeks: BigDecimal = BigDecimal.ZERO,
    var bobot: BigDecimal = BigDecimal.ZERO,
    var indeksKumulatif: BigDecimal = BigDecimal.ZERO,
    var indeksKumulatifOperatorType: Int = 0,
)
