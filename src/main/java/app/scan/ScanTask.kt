package app.scan

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.jobfair.openForm
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment

/**
 * The app's merged action lambdas (media-viewer and snackbar actions) under one name; [kind] picks
 * the action, [first] and [second] are what it was given. Kinds 3 (group detail) and 4 (group
 * form): the media viewer's delete action - the element's chosen file is dropped and the element
 * drawn again. Kind 7 (job fair list, category): the vacancy's application form, after the login check.
 */
class ScanTask(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> {
                val element = first as ElementDomainDao
                element.attachmentDomainDao?.filePath = null
                (second as GroupDetailFragment).formView.updateElement(element)
            }
            // Kind 1 (request form): the same for an element of the form being filled.
            1 -> {
                val element = first as ElementDomainDao
                element.attachmentDomainDao?.filePath = null
                (second as com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment).formRenderer?.updateElement(element)
            }
            4 -> {
                val element = first as ElementDomainDao
                element.attachmentDomainDao?.filePath = null
                (second as GroupFormFragment).formController?.updateElement(element)
            }
            // Kinds 9 (air tanah report) and 11 (MBLB report): a guide tip closed; the guide's
            // next step runs.
            9, 11 -> (second as () -> Any?)()
            // Kind 2 (request detail's form): the same for the form drawn in the detail.
            2 -> {
                val element = first as ElementDomainDao
                element.attachmentDomainDao?.filePath = null
                (second as app.form.FormBuilderFragment).updateElement(element)
            }
            // Kind 8 (data-source detail): the media viewer's delete action, as kinds 3 and 4.
            8 -> {
                val element = first as ElementDomainDao
                element.attachmentDomainDao?.filePath = null
                (second as com.valdevel.feature_garrodor.ui.privaRa.PrivaRaDetailFragment).updateElement(element)
            }
            7 -> app.garrodor.ui.CategoryActionHelper.openForm(
                first as com.valdevel.component_base_feature.BaseAppFragment,
                second as co.id.valdevel.domain_garrodor.data.CategoryDomainDao
            )
        }
    }
}
