package app.garrodor.listeners

import android.net.Uri
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import com.valdevel.feature_smartgov_lite.databinding.FragmentCreateMyrequestBinding
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment

// The request form's members under the names PositionClickAction and PrivaRaHandler call.

internal fun CreateMyRequestFragment.getCreateViewModel() = createViewModel

/** The deep-link navigation of [fragment] (navigateToUri, as openDeepLink). */
internal fun BaseFragment.Companion.navigateToDeepLink(fragment: BaseFragment, uri: Uri) = fragment.navigateToUri(true, uri)

/** The group form of [element] at item [position] (the screen's own showGroupForm). */
internal fun CreateMyRequestFragment.showGroupForm(position: Int, element: ElementDomainDao?, form: FormBuilderDomainDao) =
    showGroupForm(position, element!!, form)

/** The queue day and session lists of the request form. */
internal val FragmentCreateMyrequestBinding.queueDaysList get() = rvQueueDays
internal val FragmentCreateMyrequestBinding.queueSessionsList get() = rvQueueSession

/** Removes the file of attachment row [position] (clearFile). */
internal fun SolmeDorReportFragment.removeAttachment(position: Int) = clearFile(position)
