package app.garrodor

import app.form.FormBuilderFragment
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import com.valdevel.feature_smartgov_lite.databinding.FragmentDetailMyrequestBinding
import kotlinx.coroutines.CoroutineScope

// The names the other version of the request detail's pieces (StateHandlerRef, DetailRequestCallback,
// OptionSelectCallback, SmartgovAttachment*) use for what the built detail, its binding and view models
// have under other names.

/** The observer of one view state of the detail (a StateHandlerRef kind). */
typealias DetailRequestObserver = StateHandlerRef

/** The upload of a revised attachment (tickets/update-attachment). */
typealias DetailRequestCoroutine = UpdateAttachmentLambda

fun DetailMyRequestViewModel.launchRequest(block: suspend () -> Unit) = launchCoroutine(block)

/** Queues a dependent dropdown's options: [element]'s options for the parent option [value]. */
fun ExternalDataViewModel.loadOptions(value: Int?, element: ElementDomainDao) = addIndexedElement(value, element)

/** Queues [element] when there is one (the detail's external-data callback may hand none). */
fun ExternalDataViewModel.addElementIfAbsent(element: ElementDomainDao?) {
    if (element != null) addElementIfAbsent(element)
}

/** Runs a task that takes its scope, to its end (as the launcher's other form). */
fun coroutine.CoroutineLauncher.launch(block: suspend (CoroutineScope) -> Unit) = launchBlocking(block)

/** The error sheet's two actions (made a resend link and a close button), as the request form names them. */
fun com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment.getMessageView() = getPrimaryActionView()
fun com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment.getRetryButton() = getSecondaryActionView()

val FragmentDetailMyrequestBinding.commentList get() = rvComments
val FragmentDetailMyrequestBinding.detailScrollView get() = scrollView
val FragmentDetailMyrequestBinding.documentList get() = rvAttachments

/** The drawn form's permission listener, set after it is drawn (the map information screen's). */
var FormBuilderFragment?.listener: (() -> Unit)?
    get() = this?.permissionListener
    set(value) { this?.permissionListener = value }
