/*
 * Makes blank copies of forms. For each source form the header fields are copied, and both element
 * lists are copied together with each element's result and attachment. On those copies, value,
 * rawValue and the attachment filePath are then set to null. The finished form is appended to the
 * target list in source order.
 */
package app.form

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import kotlinx.coroutines.runBlocking

/**
 * Each source form yields one new form appended to `to`. Each element is copied with its result
 * and attachment, so clearing their values below leaves `from` as it was.
 */
internal fun copyForms(from: ArrayList<FormBuilderDomainDao>, to: ArrayList<FormBuilderDomainDao>) {
    for (form in from) {
        val clonedForm = FormBuilderDomainDao()
        clonedForm.formId = form.formId
        clonedForm.formResultId = form.formResultId
        clonedForm.name = form.name
        clonedForm.title = form.title
        clonedForm.description = form.description
        clonedForm.status = form.status

        var elements = ArrayList<ElementDomainDao>()
        // The block makes no suspending calls, so runBlocking just runs the loop synchronously on
        // the caller's thread.
        runBlocking {
            for (element in form.elements) {
                elements.add(
                    element.copy(
                        elementResult = element.elementResult?.copy(),
                        attachmentDomainDao = element.attachmentDomainDao?.copy()
                    )
                )
            }
        }
        // Inside apply, elements still names the copied list, because the new list is assigned
        // only after apply returns. The new list is sized to match it.
        @Suppress("RemoveExplicitTypeArguments")
        elements = java.util.ArrayList<ElementDomainDao>(elements.size)
            .apply {
                for (element in elements) {
                    // Only the answer fields are cleared. Other fields of the result, such as its
                    // ids, keep the source values.
                    element.elementResult?.let { result ->
                        result.value = null
                        result.rawValue = null
                    }
                    element.attachmentDomainDao?.let { attachment ->
                        attachment.filePath = null
                    }
                    add(element)
                }
            }
        // clonedForm receives yet another list, so later changes to it do not touch the local
        // list.
        clonedForm.elements = ArrayList(elements)

        // Officer elements go through the same copy-then-clear steps as the regular elements
        // above.
        var officerElements = ArrayList<ElementDomainDao>()
        runBlocking {
            for (element in form.officerElements) {
                officerElements.add(
                    element.copy(
                        elementResult = element.elementResult?.copy(),
                        attachmentDomainDao = element.attachmentDomainDao?.copy()
                    )
                )
            }
        }
        @Suppress("RemoveExplicitTypeArguments")
        officerElements = java.util.ArrayList<ElementDomainDao>(officerElements.size)
            .apply {
                for (element in officerElements) {
                    element.elementResult?.let { result ->
                        result.value = null
                        result.rawValue = null
                    }
                    element.attachmentDomainDao?.let { attachment ->
                        attachment.filePath = null
                    }
                    add(element)
                }
            }
        clonedForm.officerElements = ArrayList(officerElements)

        // The remaining header fields are copied unchanged, including sendStatus, so the clone
        // keeps the source's ids and status flags.
        clonedForm.isMyResponsibility = form.isMyResponsibility
        clonedForm.createdBy = form.createdBy
        clonedForm.createdAt = form.createdAt
        clonedForm.updatedBy = form.updatedBy
        clonedForm.updatedAt = form.updatedAt
        clonedForm.sendStatus = form.sendStatus
        // Existing entries in `to` are kept. An empty `from` adds nothing.
        to.add(clonedForm)
    }
}
