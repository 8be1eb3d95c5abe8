package app.garrodor.listeners

import app.privara.PrivaRaNavigator
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaFragment
import kotlinx.coroutines.CoroutineScope

// The request form's members under the names the listeners of this package call (extensions: the
// screens keep their own members, which win wherever they apply).

internal fun CreateMyRequestFragment.getExternalDataViewModel() = externalDataViewModel

internal fun CreateMyRequestFragment.handleBackNavigation() = handleBackPressed()

internal fun CreateMyRequestFragment.retryCreateTicket(fragment: CreateMyRequestFragment) =
    CreateMyRequestFragment.retryCreateTicket(fragment)

/** The media viewer with [editable] for its mode (1: the file can be replaced or removed). */
internal fun BaseAppFragment.showMediaViewer(
    path: String?, name: String?, editable: Boolean, primaryAction: (() -> Unit)?, secondaryAction: (() -> Unit)?, authorization: String?
) = showMediaViewer(path, name, if (editable) 1 else 0, primaryAction, secondaryAction, authorization)

/** A read-only media view has no replace/remove actions. */
internal object MediaViewerDefaults {
    val onPrimaryAction: (() -> Unit)? = null
    val onSecondaryAction: (() -> Unit)? = null
}

/** The data-source list of [element] (PrivaRaNavigator.openList). */
internal fun PrivaRaFragment.Companion.openList(fragment: BaseAppFragment, element: ElementDomainDao?) =
    PrivaRaNavigator.openList(fragment, element)

/** The toolbar title of [fragment] ([defaults]: the mask of the arguments left at their defaults). */
@Suppress("UNUSED_PARAMETER")
internal fun BaseFragment.Companion.navigate(
    fragment: BaseAppFragment, title: String?, subtitle: String?, style: Int, elevation: Float, defaults: Int
) = fragment.navigate(title, subtitle, style, elevation)

/** Runs a job that takes its scope to its end (CoroutineLauncher.launchBlocking). */
internal fun coroutine.CoroutineLauncher.launch(block: suspend (CoroutineScope) -> Unit) = launchBlocking(block)

/** The sheet under the parameter names the state handler passes. */
internal fun BaseAppFragment.showSheet(mediaResId: Int, title: String?, description: String?, okButtonText: String?, onOkClick: () -> Unit) =
    showSheet(mediaResId, title, description, okButtonText, onOkClick)

/** The queue section and its session list of the request form. */
internal val com.valdevel.feature_smartgov_lite.databinding.FragmentCreateMyrequestBinding.businessHourContainer get() = layoutQueue
internal val com.valdevel.feature_smartgov_lite.databinding.FragmentCreateMyrequestBinding.rvQueueSessions get() = rvQueueSession

/** The option of [element] its stored answer names, as the id a dependent dropdown's options are loaded by. */
internal fun app.form.FormBuilderFragment.Companion.resolveOptionId(element: ElementDomainDao): Int? =
    element.options.lastOrNull { "" + it.value == "" + element.elementResult?.value }?.optionId

/** A dependent dropdown [element] queued for the options of its parent's option [parentOptionId]. */
internal fun com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel.loadChildOptions(parentOptionId: Int?, element: ElementDomainDao) =
    addIndexedElement(parentOptionId, element)
