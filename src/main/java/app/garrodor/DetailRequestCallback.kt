/*
 * Routes a result or element from the detail screen back into DetailMyRequestFragment. The mode
 * fixed at construction decides both how the argument is read and what is done with it. Modes 0
 * and 1 read a JSON string: either a file viewer result that may start a revision request, or a
 * form group result that is rendered back into the form builder view. Every other mode reads an
 * element and then adds external data, previews media, downloads a template, opens an attachment
 * or opens a source data list.
 */
package app.garrodor

import app.config.PreferenceStore
import app.resources.StringResources as GarrodorStrings
import app.privara.PrivaRaNavigator
import co.id.valdevel.domain_garrodor.data.FileViewerResultDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.GroupResultDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import app.scan.ScanTask

internal class DetailRequestCallback(
    private val fragment: DetailMyRequestFragment,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * Callers must pass a String? for modes 0 and 1 and an ElementDomainDao? for other modes; a
     * value of any other type makes the cast throw.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            0, 1 -> handleResult(value as String?)
            else -> handleElement(value as ElementDomainDao?)
        }
    }

    /**
     * Exceptions thrown while parsing or rendering are caught and printed here instead of being
     * passed up to the caller.
     */
    private fun handleResult(resultJson: String?) {
        try {
            when (mode) {
                0 -> {  // revised attachment from the file viewer
                    resultJson?.let {
                        // The request goes ahead only if the parsed result has actionType 3 and
                        // carries both a revision path and an attachment; if any of these is null,
                        // nothing happens.
                        val fileViewerResult = ValdevelApp.jsonParser.parse(
                            FileViewerResultDomainDao::class.java,
                            it
                        ) as FileViewerResultDomainDao?
                        if (fileViewerResult != null && fileViewerResult.actionType == 3) {
                            fileViewerResult.revisionPath?.let { path ->
                                fileViewerResult.attachmentDomainDao?.let { attachment ->
                                    fragment.ticketViewModel.validationError.observe(
                                        fragment, DetailRequestObserver(fragment, 8)
                                    )
                                    val model = fragment.ticketViewModel
                                    // The validation observer (mode 8) is registered before the
                                    // request is launched, so it is already in place when
                                    // DetailRequestCoroutine mode 2 runs for this ticket,
                                    // attachment and path.
                                    model.launchRequest(
                                        DetailRequestCoroutine(model, fragment.ticketId, attachment, path, 2)
                                    )
                                }
                            }
                        }
                    }
                }
                else -> {  // form builder group result
                    resultJson?.let {
                        val groupResult = ValdevelApp.jsonParser.parse(
                            GroupResultDomainDao::class.java,
                            it
                        ) as GroupResultDomainDao?
                        if (groupResult != null) {
                            // If the fragment has no form builder view, the parsed group result is
                            // dropped.
                            fragment.formBuilderView?.let { formView ->
                                val formDomainDao = groupResult.formBuilderDomainDao
                                val formId = formDomainDao.formId
                                val position = groupResult.selectedPosition
                                // A deleted group is rendered with a null form at
                                // selectedPosition; otherwise the returned form is rendered at
                                // that position.
                                if (groupResult.isDeleted) {
                                    formView.render(formId, null, position)
                                } else {
                                    formView.render(formId, formDomainDao, position)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleElement(elementDomainDaoValue: ElementDomainDao?) {
        when (mode) {
            2 -> {  // external data
                fragment.externalDataViewModel.addElementIfAbsent(elementDomainDaoValue)
                // Debounce: each new element cancels the pending runnable and posts a new one 300
                // ms later. For example, elements arriving at 0, 100 and 250 ms lead to a single
                // DelayedTaskRunnable run at 550 ms.
                val taskHandler = fragment.taskHandler
                val deferredTask = fragment.deferredTask
                deferredTask?.let { taskHandler.removeCallbacks(it) }
                fragment.deferredTask = DelayedTaskRunnable(fragment, 1)
                fragment.deferredTask?.let { taskHandler.postDelayed(it, 300L) }
            }
            3 -> {  // media preview
                // Nothing is shown unless the element has a defaultValue, which becomes the
                // viewer's first argument.
                elementDomainDaoValue?.defaultValue?.let { url ->
                    fragment.showMediaViewer(
                        url,
                        null,
                        0,
                        NavigationAction.previewPrimaryAction,
                        NavigationAction.previewSecondaryAction,
                        null
                    )
                }
            }
            4 -> {  // download template
                // The element must be non-null here, or the !! throws. The download label is the
                // template string, a space, and then the attachment's nameJenisLampiran.
                elementDomainDaoValue!!.attachmentDomainDao?.let { attachment ->
                    fragment.startDownload(
                        "${fragment.getString(GarrodorStrings.template)} ${attachment.nameJenisLampiran}",
                        attachment.templateFilePath,
                        null,
                        null
                    )
                }
            }
            5 -> {  // open attachment
                // This needs a form builder view. The view is stored on the fragment as
                // attachmentFormView before the attachment is checked.
                fragment.formBuilderView?.let { formView ->
                    fragment.attachmentFormView = formView
                    elementDomainDaoValue!!.attachmentDomainDao?.let { attachmentDomainDao ->
                        val filePath = attachmentDomainDao.filePath
                        // There are four cases. With sendStatus 1 the viewer opens with the
                        // uploaded actions. An empty path, or a path not starting with '/', opens
                        // the file picker. A path starting with '/' opens the viewer in mode 1
                        // with a re-pick action and a ScanTask.
                        if (attachmentDomainDao.sendStatus == 1) {
                            // The header is "CTL-BEARER " followed by the stored USER_TOKEN, or an
                            // empty string when no token is stored.
                            val bearerToken = PreferenceStore.getString("USER_TOKEN")
                            fragment.showMediaViewer(
                                filePath,
                                filePath,
                                0,
                                NavigationAction.uploadedPrimaryAction,
                                NavigationAction.uploadedSecondaryAction,
                                if (!bearerToken.isNullOrEmpty()) "CTL-BEARER $bearerToken" else ""
                            )
                        } else if (filePath.isNullOrEmpty()) {
                            fragment.pickFileFromStorage()
                        } else if (filePath.startsWith("/")) {
                            // Action mode 0 opens the file picker again, so the local file can be
                            // replaced.
                            val action1 = DetailRequestAction(fragment, 0)
                            val action2 = ScanTask(2, elementDomainDaoValue, formView)
                            val bearerToken2 = PreferenceStore.getString("USER_TOKEN")
                            fragment.showMediaViewer(
                                filePath,
                                filePath,
                                1,
                                action1,
                                action2,
                                if (!bearerToken2.isNullOrEmpty()) "CTL-BEARER $bearerToken2" else ""
                            )
                        } else {
                            fragment.pickFileFromStorage()
                        }
                    }
                }
            }
            else -> {  // source data
                // Any mode other than 0 to 5 ends up here.
                PrivaRaNavigator.openList(fragment, elementDomainDaoValue)
            }
        }
    }
}
