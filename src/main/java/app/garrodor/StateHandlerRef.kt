/*
 * Dispatches view-state updates for three fragments to one of fourteen branches chosen by an
 * integer kind fixed at construction. The superclass gets arity 1, the bound fragment as receiver,
 * and an owner class, method name and signature that the companion derives from kind; handleState
 * casts that receiver back to the fragment type the kind implies. Both invoke and the LiveData
 * onChanged route to handleState. Many branches share one shape: IdleState shows a loading
 * indicator, and Success, ErrorState or EmptyState hide it before updating the screen, reporting
 * the error or showing a no-internet sheet.
 */
package app.garrodor

import android.os.Handler
import android.os.Looper
import android.view.View
import app.coroutine.CoroutineLauncher
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.form.FormBuilderRenderer
import app.form.SpinnerOptionSaver
import app.garrodor.ui.FragmentDispatchLambda
import app.resources.StringResources as GarrodorStrings
import text.StringUtils
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import com.valdevel.feature_garrodor.ui.detail.ListInformationFragment
import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to one of the fragments' view-state handlers, chosen by kind.
class StateHandlerRef(target: Any, val kind: Int) : FunctionReferenceImpl(
    1,
    target,
    ownerClass(kind),
    functionName(kind),
    "${functionName(kind)}(Lcom/valdevel/component_base_feature/ViewState;)V",
    0
), (FragmentConstants?) -> Any?, androidx.lifecycle.Observer<FragmentConstants?> {

    /**
     * Branches test the state with is checks, so a null state or any other FragmentConstants
     * subtype does nothing, except in kinds 4 and 9, which hand the state on unchanged. The
     * receiver cast in each branch must match ownerClass for the same kind, or it throws
     * ClassCastException.
     */
    fun handleState(state: FragmentConstants?) {
        when (kind) {
            // On Success the list and the form builder view go to a SaveElementsLambda coroutine
            // only when that view exists; loadExternalData is called either way, right after
            // launch returns, so it does not wait for the coroutine unless the launcher runs it
            // before returning.
            0 -> {
                val fragment = receiver as DetailMyRequestFragment
                if (state is Success) {
                    // A Success value that is not a List throws ClassCastException here; the
                    // element type is not checked.
                    val items = state.value as List<*>
                    val formBuilderView = fragment.formBuilderView
                    if (formBuilderView != null) {
                        CoroutineLauncher.launch(SaveElementsLambda(items, formBuilderView, null))
                    }
                    fragment.loadExternalData()
                }
            }
            // Same as kind 0, except the coroutine is a SpinnerOptionSaver and no external data is
            // loaded afterwards.
            1 -> {
                val fragment = receiver as DetailMyRequestFragment
                if (state is Success) {
                    val items = state.value as List<*>
                    val formBuilderView = fragment.formBuilderView
                    if (formBuilderView != null) {
                        CoroutineLauncher.launch(SpinnerOptionSaver(items, formBuilderView, null))
                    }
                }
            }
            // The overlay covers the screen while idle and is hidden for every result; success
            // only redraws the comment list, and the no-internet sheet is given no retry callback.
            2 -> {
                val fragment = receiver as DetailMyRequestFragment
                if (state is IdleState) {
                    fragment.showOverlay()
                } else if (state is Success) {
                    fragment.hideOverlay()
                    // The safe call skips the redraw when the list has no adapter yet; the whole
                    // list is rebound, not a single item.
                    fragment.binding.commentList.adapter?.notifyDataSetChanged()
                } else if (state is ErrorState) {
                    fragment.hideOverlay()
                    fragment.showErrorToast(state.error)
                } else if (state is EmptyState) {
                    fragment.hideOverlay()
                    fragment.showNoInternetSheet(null)
                }
            }
            // Shows the progress bar while idle but still calls hideOverlay on every result.
            // ErrorState is not reported to the user; it refreshes the comment list exactly as
            // Success does, and EmptyState offers DetailRequestAction kind 4 as the retry.
            3 -> {
                val fragment = receiver as DetailMyRequestFragment
                if (state is IdleState) {
                    fragment.binding.loadingProgress.visibility = View.VISIBLE
                } else if (state is Success) {
                    fragment.binding.loadingProgress.visibility = View.GONE
                    fragment.hideOverlay()
                    fragment.updateCommentList()
                } else if (state is ErrorState) {
                    fragment.binding.loadingProgress.visibility = View.GONE
                    fragment.hideOverlay()
                    fragment.updateCommentList()
                } else if (state is EmptyState) {
                    fragment.binding.loadingProgress.visibility = View.GONE
                    fragment.hideOverlay()
                    fragment.showNoInternetSheet(DetailRequestAction(fragment, 4))
                }
            }
            4 -> {
                // The whole state, null and unhandled types included, goes to the fragment class's
                // static handler, with the fragment passed explicitly.
                DetailMyRequestFragment.handleTicketState(receiver as DetailMyRequestFragment, state)
            }
            // Kinds 5 and 6 differ only in the type the success value is cast to and the coroutine
            // that receives its fileLampirans. onAfterLoad runs on every success, while the
            // attachment list is cleared and the label updated only when fileLampirans is
            // non-null, so a result with null fileLampirans keeps the previous list.
            5 -> {
                val fragment = receiver as DetailMyRequestFragment
                if (state is IdleState) {
                    fragment.binding.loadingProgress.visibility = View.VISIBLE
                } else if (state is Success) {
                    fragment.binding.loadingProgress.visibility = View.GONE
                    val fileLampirans = (state.value as SolmeDorReportDomainDao).fileLampirans
                    if (fileLampirans != null) {
                        // The order is clear, launch, then update the label; the label call does
                        // not wait for the launched coroutine unless the launcher runs it before
                        // returning.
                        fragment.attachments.clear()
                        CoroutineLauncher.launch(SmartgovAttachmentImporter(fileLampirans, fragment, null))
                        fragment.updateAttachmentLabel()
                    }
                    fragment.onAfterLoad()
                } else if (state is ErrorState) {
                    // ErrorState and EmptyState only hide the progress bar: no message, no retry
                    // and no onAfterLoad.
                    fragment.binding.loadingProgress.visibility = View.GONE
                } else if (state is EmptyState) {
                    fragment.binding.loadingProgress.visibility = View.GONE
                }
            }
            6 -> {
                val fragment = receiver as DetailMyRequestFragment
                if (state is IdleState) {
                    fragment.binding.loadingProgress.visibility = View.VISIBLE
                } else if (state is Success) {
                    fragment.binding.loadingProgress.visibility = View.GONE
                    val fileLampirans = (state.value as PbbRequestServiceDomainDao).fileLampirans
                    if (fileLampirans != null) {
                        fragment.attachments.clear()
                        // Same order as kind 5: clear, launch the syncer, then update the label.
                        CoroutineLauncher.launch(SmartgovAttachmentSyncer(fileLampirans, fragment, null))
                        fragment.updateAttachmentLabel()
                    }
                    fragment.onAfterLoad()
                } else if (state is ErrorState) {
                    fragment.binding.loadingProgress.visibility = View.GONE
                } else if (state is EmptyState) {
                    fragment.binding.loadingProgress.visibility = View.GONE
                }
            }
            // A BooleanDomainDao success still splits in two: true resets the bottom sheet,
            // refreshes comments and shows a success sheet, while false is reported like an error
            // with a retry. Each failure path passes its own DetailRequestAction kind: 5 for a
            // false result, 6 for ErrorState and 7 for EmptyState.
            7 -> {
                val fragment = receiver as DetailMyRequestFragment
                if (state is IdleState) {
                    fragment.showOverlay()
                } else if (state is Success) {
                    fragment.hideOverlay()
                    if ((state.value as BooleanDomainDao).boolean) {
                        fragment.resetBottomSheet()
                        fragment.updateCommentList()
                        // post queues the runnable on the scroll view's message queue, so it runs
                        // after this branch has finished rather than in the middle of it.
                        fragment.binding.detailScrollView.post(androidx.activity.e_2(fragment, 10))
                        fragment.showSuccessSheet(
                            fragment.getString(GarrodorStrings.congrats),
                            fragment.getString(GarrodorStrings.add_comment) + " " + fragment.getString(GarrodorStrings.success)
                        )
                    } else {
                        // The failure text is the add_comment and failed strings joined by a
                        // space, then wrapped in a Throwable so showErrorWithRetry can take it the
                        // same way it takes a real error.
                        val message = StringUtils.concat(
                            fragment.getString(GarrodorStrings.add_comment),
                            " ",
                            fragment.getString(GarrodorStrings.failed)
                        )
                        fragment.showErrorWithRetry(Throwable(message), DetailRequestAction(fragment, 5))
                    }
                } else if (state is ErrorState) {
                    fragment.hideOverlay()
                    fragment.showErrorWithRetry(state.error, DetailRequestAction(fragment, 6))
                } else if (state is EmptyState) {
                    fragment.hideOverlay()
                    fragment.showNoInternetSheet(DetailRequestAction(fragment, 7))
                }
            }
            // Idle and failure handling match kind 2: a toast for ErrorState and a no-internet
            // sheet with no retry for EmptyState.
            8 -> {
                val fragment = receiver as DetailMyRequestFragment
                if (state is IdleState) {
                    fragment.showOverlay()
                } else if (state is Success) {
                    fragment.hideOverlay()
                    // The updated attachment replaces the entry with the same attachmentId in
                    // place, keeping its position. If no entry matches, the list is left as it is.
                    val updated = state.value as AttachmentDomainDao
                    val list = fragment.attachments
                    // When no attachmentId matches, dao is null and indexOf returns -1 for a list
                    // without null entries, so nothing is written; when several entries share the
                    // id, only the first is replaced.
                    val dao = list.firstOrNull { it.attachmentId == updated.attachmentId }
                    val index = list.indexOf(dao)
                    if (index >= 0) list[index] = updated
                    // The adapter is refreshed and the success sheet is shown even when index was
                    // -1.
                    fragment.binding.documentList.adapter?.notifyDataSetChanged()
                    // The file name in the message comes from the entry found before replacement,
                    // not from the updated value.
                    fragment.showSuccessSheet(
                        fragment.getString(GarrodorStrings.congrats),
                        fragment.getString(GarrodorStrings.revision) + " " + fragment.getString(GarrodorStrings.file) + " '" +
                            dao?.typeName + "' " + fragment.getString(GarrodorStrings.success)
                    )
                } else if (state is ErrorState) {
                    fragment.hideOverlay()
                    fragment.showErrorToast(state.error)
                } else if (state is EmptyState) {
                    fragment.hideOverlay()
                    fragment.showNoInternetSheet(null)
                }
            }
            9 -> {
                // Like kind 4, the state goes unfiltered to a static handler on the fragment
                // class.
                DetailMyRequestFragment.handleDraftResult(receiver as DetailMyRequestFragment, state)
            }
            // The history dialog opens after every result, whether success, error or empty; only
            // IdleState differs, showing the overlay instead.
            10 -> {
                val fragment = receiver as DetailMyRequestFragment
                if (state is IdleState) {
                    fragment.showOverlay()
                } else if (state is Success) {
                    fragment.hideOverlay()
                    fragment.showHistoryDialog()
                } else if (state is ErrorState) {
                    fragment.hideOverlay()
                    fragment.showHistoryDialog()
                } else if (state is EmptyState) {
                    fragment.hideOverlay()
                    fragment.showHistoryDialog()
                }
            }
            // On success hasError is cleared, a success sheet built from the file and send_success
            // strings is shown, and comments are refreshed. On ErrorState a generic error is shown
            // with NavigationAction.thirdAction, and its message view and retry button are then
            // relabelled with the resend and close strings and given their own click listeners.
            11 -> {
                val fragment = receiver as DetailMyRequestFragment
                if (state is IdleState) {
                    fragment.showOverlay()
                } else if (state is Success) {
                    fragment.hideOverlay()
                    // hasError is only set to false here; the error branch below leaves it
                    // unchanged.
                    fragment.hasError = false
                    fragment.showSuccessSheet(
                        fragment.getString(GarrodorStrings.congrats),
                        fragment.getString(GarrodorStrings.file) + " " + fragment.getString(GarrodorStrings.send_success)
                    )
                    fragment.refreshComments()
                } else if (state is ErrorState) {
                    fragment.hideOverlay()
                    fragment.showGenericError(null, NavigationAction.thirdAction)
                    // Both views are looked up after showGenericError and may be null, in which
                    // case that part of the set-up is skipped; each listener receives its view and
                    // the fragment.
                    val messageView = fragment.getMessageView()
                    if (messageView != null) {
                        messageView.visibility = View.VISIBLE
                        messageView.text = fragment.getString(GarrodorStrings.resend) + " " + fragment.getString(GarrodorStrings.file)
                        messageView.setOnClickListener(ResendClickListener(messageView, fragment))
                    }
                    val retryButton = fragment.getRetryButton()
                    if (retryButton != null) {
                        retryButton.text = fragment.getString(GarrodorStrings.close)
                        retryButton.setOnClickListener(CloseClickListener(retryButton, fragment))
                    }
                } else if (state is EmptyState) {
                    fragment.hideOverlay()
                    fragment.showNoInternetSheet(DetailRequestAction(fragment, 10))
                }
            }
            // Success sets needsRefresh to false before rendering, while ErrorState and EmptyState
            // set it to true and offer ListInformationRefreshLambda kinds 0 and 1 as retries.
            12 -> {
                val fragment = receiver as ListInformationFragment
                if (state is IdleState) {
                    fragment.showOverlay()
                } else if (state is Success) {
                    fragment.hideOverlay()
                    fragment.needsRefresh = false
                    // Any exception from getFormBuilder, requireContext or rendering is caught and
                    // only printed; the overlay is already hidden and needsRefresh stays false, so
                    // no retry is offered.
                    try {
                        val formBuilder = fragment.viewModel.getFormBuilder()
                        if (formBuilder != null) {
                            val context = fragment.requireContext()
                            val container = fragment.formBuilderBinding.formBuilder
                            // Most callbacks are shared preallocated instances. The map branch
                            // below builds the same renderer with other instances and passes 6
                            // instead of 7 as render's second argument, so a change in one branch
                            // does not carry over to the other.
                            FormBuilderRenderer(
                                context,
                                fragment,
                                container,
                                formBuilder,
                                0,
                                0,
                                true,
                                defaultValue = null,
                                onElementChanged = IndexedNoOpLambda.ONE,
                                onElementPair = ElementFormLambda.elementFormFirst,
                                onValueChanged = IndexedNoOpLambda.TWO,
                                onFileRequested = IndexedFormLambda.TWO,
                                elementPairSixth = ListInformationDaoCallback(fragment, 0),
                                submitRouteHandler = NavigationAction.seventhAction,
                                onLocationRequested = IndexedFormLambda.THREE,
                                onDateRequested = IndexedFormLambda.FOUR,
                                elementPairThird = ListInformationDaoCallback(fragment, 1),
                                navigationHandler = FragmentDispatchLambda(fragment, 2),
                                dropboxHandler = IndexedFormLambda.ONE
                            ).render(fragment.passData, 7)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (state is ErrorState) {
                    fragment.hideOverlay()
                    fragment.needsRefresh = true
                    fragment.showErrorWithRetry(state.error, ListInformationRefreshLambda(fragment, 0))
                } else if (state is EmptyState) {
                    fragment.hideOverlay()
                    fragment.needsRefresh = true
                    fragment.showNoInternetSheet(ListInformationRefreshLambda(fragment, 1))
                }
            }
            else -> {
                // Every kind above 12, and any negative kind, lands here and is treated as the map
                // fragment; ownerClass agrees with this only for 13, so 13 is the kind to use.
                val fragment = receiver as MapInformationFragment
                if (state is IdleState) {
                    fragment.showOverlay()
                } else if (state is Success) {
                    // Unlike kind 12, this success path makes no hideOverlay call of its own.
                    fragment.needsRefresh = false
                    try {
                        val formBuilder = fragment.viewModel.getFormBuilder()
                        if (formBuilder != null) {
                            val context = fragment.requireContext()
                            val container = fragment.formBuilderBinding.formBuilder
                            // also stores the renderer in fragment.permissionChecker before render
                            // runs, so code that reads that field during rendering sees this
                            // renderer.
                            FormBuilderRenderer(
                                context,
                                fragment,
                                container,
                                formBuilder,
                                0,
                                0,
                                true,
                                defaultValue = null,
                                onElementChanged = IndexedNoOpLambda.THREE,
                                onElementPair = ElementFormLambda.elementFormSecond,
                                onValueChanged = IndexedNoOpLambda.FOUR,
                                onFileRequested = IndexedFormLambda.SIX,
                                elementPairSixth = MapInformationCallback(fragment, 3),
                                submitRouteHandler = FragmentAction(fragment, 2),
                                onLocationRequested = IndexedFormLambda.SEVEN,
                                onDateRequested = IndexedFormLambda.EIGHT,
                                elementPairThird = MapInformationCallback(fragment, 4),
                                navigationHandler = FragmentDispatchLambda(fragment, 3),
                                dropboxHandler = IndexedFormLambda.FIVE
                            ).also { fragment.permissionChecker = it }.render(fragment.passData, 6)
                            // Set only after render returns, so events raised during rendering
                            // itself do not reach MapListener.
                            fragment.permissionChecker.listener = MapListener(fragment)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Scheduled outside the try, so it runs 3000 ms later on the main thread even
                    // when rendering failed or no form builder came back; the Handler keeps the
                    // fragment referenced until then.
                    Handler(Looper.getMainLooper()).postDelayed(androidx.activity.e_2(fragment, 11), 3000L)
                } else if (state is ErrorState) {
                    fragment.hideOverlay()
                    fragment.needsRefresh = true
                    // FragmentAction kind 0 for errors and kind 1 for no internet both call
                    // loadData again.
                    fragment.showErrorWithRetry(state.error, FragmentAction(fragment, 0))
                } else if (state is EmptyState) {
                    fragment.hideOverlay()
                    fragment.needsRefresh = true
                    fragment.showNoInternetSheet(FragmentAction(fragment, 1))
                }
            }
        }
    }

    /**
     * Lets the object be passed wherever a (FragmentConstants?) -> Any? is expected; it returns
     * Unit.
     */
    override fun invoke(p1: FragmentConstants?) {
        handleState(p1)
    }

    /** Lets this reference observe a view state's LiveData directly. */
    override fun onChanged(value: FragmentConstants?) = handleState(value)

    /**
     * These helpers run inside the superclass constructor call, before the instance exists, so
     * they live in the companion and take kind as a parameter.
     */
    companion object {
        // Only 12 and 13 map to other fragments; every other kind, including 0 and values outside
        // 0 to 13, names DetailMyRequestFragment.
        private fun ownerClass(kind: Int): Class<*> = when (kind) {
            12 -> ListInformationFragment::class.java
            13 -> MapInformationFragment::class.java
            else -> DetailMyRequestFragment::class.java
        }

        // Kind 0 and unlisted kinds fall to the else name, and 12 and 13 share one name on
        // different owners. The name is metadata only, since handleState dispatches on kind; it
        // also forms the signature, so kind 3 yields
        // handleCommentState(Lcom/valdevel/component_base_feature/ViewState;)V.
        private fun functionName(kind: Int): String = when (kind) {
            1 -> "handleDropdownFromAPIBuilderBulkDataState"
            2 -> "handleDeleteCommentState"
            3 -> "handleCommentState"
            4 -> "handleDetailState"
            5 -> "handleSolmeDorReport"
            6 -> "handleWelneVan"
            7 -> "handleCreateCommentTicketState"
            8 -> "handleUpdateAttachmentState"
            9 -> "handleSaveDrafttoRecreate"
            10 -> "handleDispositionHistory"
            11 -> "handleResendFileState"
            12 -> "handleFormBuilder"
            13 -> "handleFormBuilder"
            else -> "handleSpinnerBuilderBulkDataState"
        }
    }
}
