/*
 * Reacts to ViewState updates for a CustomMyDetailFragment and picks one of two flows by the
 * stateType fixed at construction. With stateType 0 the states drive the attachment list: success
 * matches the fragment's pending files to the view model's attachments, refreshes the adapter and
 * decides whether the update-attachment button shows. Any other stateType handles the result of
 * submitting a file update, clearing cached entries on success and offering retries through
 * FragmentCallback with action codes 0, 1 or 2. In both flows loading shows the overlay and every
 * other handled state hides it before showing its result.
 */
package mydetail

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.area.AreaUtils
import app.config.PreferenceStore
import app.constants2.ApiEndpoints
import ui.LoadingIndicator as FileNames
import app.report.AttachmentAdapter
import app.resources.StringResources as GarrodorStrings
import app.resources5.DrawableResources
import app.resources5.StringResources
import coroutine.CoroutineLauncher
import app.viewmodel.ViewModelResolver
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import common.LoadingState
import app.fragment.actions.Success
import com.valdevel.component_base_feature.ViewState
import id.fendador.feature_installer_sg.CustomMyDetailFragment
import id.fendador.feature_installer_sg.*

class CustomMyDetailHandler(
    private val fragment: CustomMyDetailFragment,
    val stateType: Int
) : (ViewState?) -> Unit {

    // Lets an instance be passed directly as an observer callback; all work is delegated to
    // onViewState.
    override fun invoke(state: ViewState?) {
        onViewState(state)
    }

    fun onViewState(viewState: ViewState?) {
        // Zero selects the attachment-list flow; every other value falls into the
        // submission-result flow in the else branch.
        when (stateType) {
            0 -> {
                when (viewState) {
                    is LoadingState -> {
                        fragment.showOverlay()
                    }

                    is Success -> {
                        fragment.hideOverlay()
                        CoroutineLauncher.runCoroutine {

                            // For each pending file, the position of the attachment whose nama
                            // maps through FileNames.fileNameOf to the same file name becomes the
                            // selected position; indexOfFirst gives -1 when nothing matches.
                            for (file in fragment.pendingFiles) {
                                val pos = fragment.viewModel.getAttachments()
                                    .indexOfFirst { FileNames.fileNameOf(it.nama).equals(file.fileName.toString()) }
                                fragment.viewModel.setSelectedFilePosition(pos)

                                val filePath: String? = file.filePath
                                val selected: Int =
                                    fragment.viewModel.getSelectedFilePosition()
                                // A -1 position is skipped; after a match the entry takes the
                                // pending file's path and sendStatus 1, and the selection is reset
                                // to -1 so no position carries over to the next file.
                                if (selected != -1 && selected <= fragment.viewModel.getAttachments().size) {

                                    // The !! throws if attachmentsHolder holds no list at this
                                    // point.
                                    fragment.viewModel.attachmentsHolder
                                        .value!![selected].filePath = filePath
                                    fragment.viewModel.attachmentsHolder
                                        .value!![selected].sendStatus = 1
                                    fragment.viewModel.setSelectedFilePosition(-1)
                                }
                            }
                        }
                        val adapter: AttachmentAdapter = fragment.adapter
                        adapter.submitList(null)
                        adapter.submitList(fragment.viewModel.getAttachments())
                        (fragment.binding!!.requestNotFound.layout as LinearLayout).visibility =
                            View.GONE
                        fragment.binding!!.documentList.visibility = View.VISIBLE
                        fragment.binding!!.btnUpdateAttachment.visibility = View.GONE

                        // Last attachment that still has no file or has not been sent yet
                        val hasPendingAttachment = fragment.viewModel.getAttachments()
                            .lastOrNull { file ->
                                TextUtils.isEmpty(
                                    file.filePath
                                ) || file.sendStatus == 0
                            }
                        // Example: three attachments, all with paths, with sendStatus 1, 0, 1
                        // yield the middle one, so the pending branch runs; if every entry has a
                        // path and a non-zero sendStatus the result is null and the fragment
                        // rebuilds its file list instead.
                        if (hasPendingAttachment != null) {
                            // When the taxCodeRegistrationSub module is present, both the list and
                            // the button stay hidden even though an attachment is pending.
                            if (AreaUtils.hasApplicationModule(ApiEndpoints.taxCodeRegistrationSub)) {
                                fragment.binding!!.documentList.visibility = View.GONE
                                fragment.binding!!.btnUpdateAttachment.visibility = View.GONE
                            } else {
                                fragment.binding!!.attachmentText.text =
                                    fragment.getString(GarrodorStrings.attach)
                                // A new vertical, non-reversed layout manager and the same adapter
                                // are attached each time this branch runs, and
                                // notifyDataSetChanged forces a full redraw.
                                val layoutManager = LinearLayoutManager(
                                    /* context = */
                                    fragment.context,
                                    /* orientation = */
                                    LinearLayoutManager.VERTICAL,
                                    /* reverseLayout = */
                                    false
                                )
                                fragment.binding!!.documentList.layoutManager = layoutManager
                                fragment.binding!!.documentList.adapter = adapter
                                adapter.notifyDataSetChanged()
                                fragment.searchQuery = null
                                fragment.binding!!.btnUpdateAttachment.visibility = View.VISIBLE
                            }
                        } else {
                            fragment.setupFilesList()
                            fragment.updateAttachmentLabel()
                        }
                    }

                    is ErrorState -> {
                        fragment.hideOverlay()
                        fragment.showErrorState()
                    }

                    is EmptyState -> {
                        // In this flow an empty result shows the same error state as a failure.
                        fragment.hideOverlay()
                        fragment.showErrorState()
                    }

                    else -> {}
                }
            }

            else -> {
                when (viewState) {
                    is LoadingState -> {
                        fragment.showOverlay()
                    }

                    is Success -> {
                        fragment.hideOverlay()
                        // The success payload is cast to Boolean, so any other payload type throws
                        // ClassCastException; false is treated as a failed update and offered a
                        // retry.
                        if (viewState.value as Boolean) {
                            // Entries under the resolver's cache key and under tickets/search are
                            // invalidated in PreferenceStore before the success sheet appears.
                            PreferenceStore.invalidate(ViewModelResolver.cacheKey())
                            PreferenceStore.invalidate("tickets/search")
                            fragment.showSuccessSheet(
                                fragment.getString(StringResources.update_file_non_pbb_report_success),
                                fragment.getString(StringResources.non_pbb_report_success_desc)
                            )
                            // pendingDismiss is set only on a true result, after the sheet is
                            // shown.
                            fragment.pendingDismiss = true
                        } else {
                            val throwable =
                                Throwable(fragment.getString(StringResources.update_file_non_pbb_report_failed))
                            // Action 0 reruns validateRequiredFields when the user retries.
                            fragment.showErrorWithRetry(
                                throwable,
                                FragmentCallback(fragment, 0)
                            )
                        }
                    }

                    is ErrorState -> {
                        fragment.hideOverlay()
                        // Action 1 also reruns validation; only the sheet shown differs from the
                        // false-result case.
                        fragment.showSheet(
                            /* statusIcon = */ DrawableResources.img_action_failed,
                            /* textTitle = */ fragment.getString(StringResources.sorry),
                            /* textBody = */ fragment.getString(StringResources.update_file_non_pbb_report_failed),
                            /* primaryButtonText = */ fragment.getString(StringResources.try_again),
                            /* primaryAction = */ FragmentCallback(fragment, 1)
                        )
                    }

                    is EmptyState -> {
                        fragment.hideOverlay()
                        // In this flow an empty state is reported as no connection, with action 2
                        // retrying validation.
                        fragment.showNoInternetSheet(FragmentCallback(fragment, 2))
                    }

                    else -> {}
                }
            }
        }
    }
}
