/*
 * Routes each view state for the create-request screen to the reaction picked by the integer kind
 * fixed at construction. The class is a plain function object, so it can be passed wherever a
 * (FragmentConstants) -> Unit observer is expected. Each kind branch handles idle, success, error
 * and empty states. Idle usually shows the overlay, and the outcomes usually hide it, update
 * fragment fields, lists or views, and start the next load. Most failure branches set shouldGoBack
 * to true before opening an error or no-connection sheet whose action is a FormActionRunnable
 * built from the fragment and a number. Kinds 8 and 10 are handed whole to the fragment, and any
 * kind outside 0 to 10 restores a draft.
 */
package app.garrodor.listeners

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.StringResources as AppResourceKeys
import basefeature.R.drawable as DrawableIds
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.resources.StringResources as GarrodorStrings
import app.constants2.ApiEndpoints
import app.ticket.TicketApiConstants
import app.config.PreferenceStore
import app.defaults.DefaultsHolder
import app.form.SpinnerOptionSaver
import app.garrodor.adapter.QueueDayAdapter
import ui.LoadingIndicator
import coroutine.CoroutineLauncher
import co.id.valdevel.data_garrodor.data.DraftGarrodorDao
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.DataElementDomainDao
import co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import co.id.valdevel.domain_garrodor.data.HourOperationalDomainDao
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import kotlin.jvm.internal.Ref

/**
 * Forwards a view state to the [CreateMyRequestFragment] handler selected by [kind].
 */
class CreateMyRequestStateHandler(
    private val fragment: CreateMyRequestFragment,
    private val kind: Int
) : (FragmentConstants) -> Unit {

    /**
     * One instance serves one kind for its whole life, because kind is a constructor val. The same
     * state type therefore leads to different reactions depending on which instance receives it.
     */
    override fun invoke(state: FragmentConstants) {
        when (kind) {
            // Success carries a list of form elements. They are handed to an ElementSaveCoroutine
            // only when the fragment currently has a form renderer; otherwise nothing is launched.
            0 -> {
                when (state) {
                    is IdleState -> Unit
                    is Success -> {
                        // state.value is read as a list of DataElementDomainDao, so this branch
                        // relies on the producer for this kind emitting that type.
                        val data = state.value as List<DataElementDomainDao>
                        fragment.formRenderer?.let { renderer ->
                            CoroutineLauncher.launch(
                                ElementSaveCoroutine(
                                    data = data,
                                    formRenderer = renderer,
                                    null
                                )
                            )
                        }
                        // refreshExternalData runs as soon as the launch call returns, whether or
                        // not a renderer was present.
                        fragment.refreshExternalData()
                    }
                    is ErrorState -> Unit
                    is EmptyState -> Unit
                }
            }

            // Category load. Success reads the OPD name from a CategoryDomainDao and, after
            // navigation, starts loading the queue categories, so the two loads run in that order.
            1 -> {
                when (state) {
                    is IdleState -> fragment.showOverlay()
                    is Success -> {
                        fragment.hideOverlay()
                        val opdName = (state.value as CategoryDomainDao).opdName
                        // The subtitle is stored on the fragment and also passed with serviceName
                        // to BaseFragment.navigate; the remaining arguments are passed as given.
                        fragment.serviceSubtitle = opdName
                        val serviceName = fragment.serviceName
                        BaseFragment.navigate(fragment, serviceName, opdName, 0, 0f, 24)
                        fragment.loadQueueCategories()
                    }
                    is ErrorState -> {
                        fragment.hideOverlay()
                        // shouldGoBack is set before the sheet opens, so the flag is already true
                        // when the sheet's action or any back handling reads it.
                        fragment.shouldGoBack = true
                        fragment.showErrorWithRetry(state.error, FormActionRunnable(fragment, 7))
                    }
                    is EmptyState -> {
                        fragment.hideOverlay()
                        fragment.shouldGoBack = true
                        fragment.showNoInternetSheet(FormActionRunnable(fragment, 8))
                    }
                }
            }

            // Attachment load. Success clears shouldGoBack, fills the adapter with the ticket file
            // attachments, then refreshes attachments and builds the form view in that order.
            2 -> {
                when (state) {
                    is IdleState -> fragment.showOverlay()
                    is Success -> {
                        fragment.hideOverlay()
                        fragment.shouldGoBack = false
                        // Submitting null first empties the list, so the attachments that follow
                        // replace what was shown rather than being merged with it.
                        fragment.adapter.submitList(null)
                        fragment.adapter.submitList((state.value as FormBuilderAttachmentDomainDao).ticketFileAttachment)
                        fragment.refreshAttachments()
                        fragment.setupFormView()
                    }
                    is ErrorState -> {
                        fragment.hideOverlay()
                        // A BooleanRef is used so that one mutable flag object is shared with the
                        // BooleanGuardAction built below. It starts false and stays false when the
                        // error is null.
                        val isServiceClosed = Ref.BooleanRef()
                        val error = state.error
                        if (error != null) {
                            // ApiEndpoints.isServiceClosed classifies the error message. Its
                            // result feeds both the guard action's flag and the decision to
                            // rewrite the message and retry views.
                            isServiceClosed.element = ApiEndpoints.isServiceClosed(error.message)
                        }
                        fragment.shouldGoBack = true
                        fragment.showErrorWithRetry(error, BooleanGuardAction(isServiceClosed, fragment))
                        // When the service is closed, the sheet opened just above is adjusted. Its
                        // message view shows the operational-hour text with a
                        // ResetFormClickListener, and its retry button is relabelled to close. The
                        // views are read after showErrorWithRetry, and the null checks skip any
                        // that are absent.
                        if (isServiceClosed.element) {
                            val messageView = fragment.messageView
                            if (messageView != null) {
                                messageView.visibility = View.VISIBLE
                                messageView.text = fragment.getString(GarrodorStrings.operational_hour)
                                messageView.setOnClickListener(ResetFormClickListener(messageView, fragment))
                            }
                            val retryButton = fragment.retryButton
                            if (retryButton != null) {
                                retryButton.text = fragment.getString(GarrodorStrings.close)
                            }
                        }
                    }
                    is EmptyState -> {
                        fragment.hideOverlay()
                        fragment.shouldGoBack = true
                        fragment.showNoInternetSheet(FormActionRunnable(fragment, 1))
                    }
                }
            }

            // Works like kind 0, except that the elements go to a SpinnerOptionSaver and no
            // refresh follows.
            3 -> {
                when (state) {
                    is IdleState -> Unit
                    is Success -> {
                        val data = state.value as List<DataElementDomainDao>
                        fragment.formRenderer?.let { renderer ->
                            CoroutineLauncher.launch(
                                SpinnerOptionSaver(
                                    data = data,
                                    formRenderer = renderer,
                                    null
                                )
                            )
                        }
                    }
                    is ErrorState -> Unit
                    is EmptyState -> Unit
                }
            }

            4 -> {
                when (state) {
                    is IdleState -> fragment.showOverlay()
                    is Success -> {
                        fragment.hideOverlay()
                        // DefaultsHolder.getServiceInterval receives the fragment, its service
                        // name and the operating hours, read as a MutableList of
                        // HourOperationalDomainDao.
                        DefaultsHolder.getServiceInterval(
                            fragment,
                            fragment.serviceName,
                            state.value as MutableList<HourOperationalDomainDao>
                        )
                        // isLocationChecked acts as a one-shot flag that every non-idle outcome
                        // clears. Only when it was set does a branch mark shouldGoBack, and on
                        // error or empty also show a toast.
                        if (fragment.isLocationChecked) {
                            fragment.isLocationChecked = false
                            fragment.shouldGoBack = true
                        }
                    }
                    is ErrorState -> {
                        // Unlike the other kinds, errors here open no sheet. A short not-found
                        // toast appears only when isLocationChecked was set.
                        fragment.hideOverlay()
                        if (fragment.isLocationChecked) {
                            fragment.isLocationChecked = false
                            fragment.shouldGoBack = true
                            Toast.makeText(
                                fragment.requireContext(),
                                fragment.getString(GarrodorStrings.error_message_data_not_found),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    is EmptyState -> {
                        fragment.hideOverlay()
                        if (fragment.isLocationChecked) {
                            fragment.isLocationChecked = false
                            fragment.shouldGoBack = true
                            Toast.makeText(
                                fragment.requireContext(),
                                fragment.getString(GarrodorStrings.error_message_connection_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            5 -> {
                when (state) {
                    is IdleState -> fragment.showOverlay()
                    is Success -> {
                        // If the binding has no business-hour container, the branch returns before
                        // hiding the overlay or touching shouldGoBack. The error and empty
                        // branches open with the same guard.
                        val businessHourContainer = fragment.createBinding.businessHourContainer ?: return
                        fragment.shouldGoBack = false
                        fragment.hideOverlay()
                        businessHourContainer.visibility = View.VISIBLE
                        // state.value is not read here; the days come from
                        // createViewModel.queueDays.
                        val queueDays = fragment.createViewModel.queueDays
                        if (queueDays.isNotEmpty()) {
                            // The literal 0 is LinearLayoutManager's horizontal orientation, and
                            // false means not reversed, so the days scroll sideways from the
                            // start.
                            fragment.createBinding.rvQueueDays.layoutManager = LinearLayoutManager(fragment.context, 0, false)
                            fragment.createBinding.rvQueueDays.adapter = QueueDayAdapter(
                                queueDays,
                                NetworkConfig(fragment, 2)
                            )
                            // The day adapter was assigned just above, so the non-null assertion
                            // holds. The session list is notified only if it already has an
                            // adapter.
                            fragment.createBinding.rvQueueDays.adapter!!.notifyDataSetChanged()
                            fragment.createBinding.rvQueueSessions.adapter?.notifyDataSetChanged()

                            // No day in the schedule is open, so the service is closed
                            if (queueDays.find { it.status == TicketApiConstants.TYPE_COMMENT } == null) {
                                // For example, if no day's status equals
                                // TicketApiConstants.TYPE_COMMENT, find returns null and this
                                // sheet opens with its close action. If even one day matches,
                                // available queues load instead.
                                fragment.shouldGoBack = true
                                fragment.showSheet(
                                    mediaResId = DrawableIds.img_action_failed,
                                    title = fragment.getString(AppResourceKeys.sorry),
                                    description = fragment.getString(AppResourceKeys.service_is_currently_closed),
                                    okButtonText = fragment.getString(AppResourceKeys.close),
                                    onOkClick = FormActionRunnable(fragment, 13)
                                )
                            } else {
                                fragment.loadAvailableQueues()
                            }
                        } else {
                            // An empty day list is handled as a failure: a generic error sheet
                            // with no throwable, and shouldGoBack set.
                            fragment.shouldGoBack = true
                            fragment.showGenericError(null, FormActionRunnable(fragment, 12))
                        }
                    }
                    is ErrorState -> {
                        val businessHourContainer = fragment.createBinding.businessHourContainer ?: return
                        fragment.hideOverlay()
                        businessHourContainer.visibility = View.GONE
                        fragment.shouldGoBack = true
                        val error = state.error
                        // The error message is compared with the localized holiday string. Only an
                        // exact match shows the service-closed text with a retry action; any other
                        // error gets a not-found toast plus a generic error sheet.
                        if (error != null && LoadingIndicator.orEmpty(error.message) == fragment.getString(GarrodorStrings.holiday)) {
                            fragment.showErrorWithRetry(
                                Throwable(fragment.getString(GarrodorStrings.service_is_currently_closed)),
                                FormActionRunnable(fragment, 3)
                            )
                        } else {
                            Toast.makeText(
                                fragment.requireContext(),
                                fragment.getString(GarrodorStrings.error_message_data_not_found),
                                Toast.LENGTH_SHORT
                            ).show()
                            fragment.showGenericError(null, FormActionRunnable(fragment, 4))
                        }
                    }
                    is EmptyState -> {
                        val businessHourContainer = fragment.createBinding.businessHourContainer ?: return
                        fragment.hideOverlay()
                        businessHourContainer.visibility = View.GONE
                        fragment.shouldGoBack = true
                        fragment.showNoInternetSheet(FormActionRunnable(fragment, 5))
                    }
                }
            }

            6 -> {
                when (state) {
                    is IdleState -> fragment.showOverlay()
                    is Success -> {
                        fragment.shouldGoBack = false
                        fragment.hideOverlay()
                        fragment.setupOfficerQueues()
                    }
                    is ErrorState -> {
                        fragment.hideOverlay()
                        // setupOfficerQueues runs on success, error and empty alike, so the queue
                        // views are rebuilt even after a failed load. Only the success path clears
                        // shouldGoBack.
                        fragment.setupOfficerQueues()
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(GarrodorStrings.error_message_data_not_found),
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.shouldGoBack = true
                        fragment.showGenericError(null, FormActionRunnable(fragment, 9))
                    }
                    is EmptyState -> {
                        fragment.hideOverlay()
                        fragment.setupOfficerQueues()
                        fragment.shouldGoBack = true
                        fragment.showNoInternetSheet(FormActionRunnable(fragment, 10))
                    }
                }
            }

            7 -> {
                when (state) {
                    is IdleState -> fragment.showOverlay()
                    is Success -> {
                        // Every non-idle outcome hides the overlay and leaves through goBack; the
                        // result itself is never inspected.
                        fragment.hideOverlay()
                        fragment.goBack()
                    }
                    is ErrorState -> {
                        fragment.hideOverlay()
                        fragment.goBack()
                    }
                    is EmptyState -> {
                        fragment.hideOverlay()
                        fragment.goBack()
                    }
                }
            }

            // Kinds 8 and 10 pass every state, idle included, unchanged to fragment methods.
            8 -> fragment.handlePostState(state)
            9 -> {
                when (state) {
                    is IdleState -> fragment.showOverlay()
                    is Success -> {
                        fragment.hideOverlay()
                        // The created ticket is stored before newTicketId is read from it, so the
                        // non-null assertion two lines down relies on this order.
                        fragment.createdTicket = state.value as CreateTicketDomainDao
                        fragment.submitted = true
                        fragment.newTicketId = fragment.createdTicket!!.ticketId
                        // The tickets/search key is invalidated in PreferenceStore only after the
                        // ticket has been stored, and before the success sheet opens.
                        PreferenceStore.invalidate("tickets/search")
                        fragment.showSuccessSheet(
                            title = fragment.getString(GarrodorStrings.congrats),
                            description = fragment.getString(GarrodorStrings.request_service_success)
                        )
                    }
                    is ErrorState -> {
                        // submitted becomes true even on error, because the branch below can find
                        // that the ticket data was accepted while its file failed.
                        fragment.submitted = true
                        fragment.hideOverlay()
                        val isFileRetryAvailable = Ref.BooleanRef()
                        val error = state.error
                        if (error != null) {
                            try {
                                // The error message is parsed as a CreateTicketDomainDao. If
                                // parsing throws, the exception is printed and ignored, and
                                // createdTicket keeps whatever value it already had.
                                fragment.createdTicket = ValdevelApp.jsonParser.parse(CreateTicketDomainDao::class.java, error.message) as CreateTicketDomainDao
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // This checks createdTicket rather than the parse result. A ticket stored
                        // earlier therefore also turns on the file-retry path.
                        if (fragment.createdTicket != null) {
                            isFileRetryAvailable.element = true
                        }
                        // For example, a message that parses into a ticket shows the
                        // data_was_send_but_file_failed text, while a plain-text message fails to
                        // parse and shows the original error.
                        fragment.showErrorWithRetry(
                            if (isFileRetryAvailable.element) {
                                Throwable(fragment.getString(GarrodorStrings.data_was_send_but_file_failed))
                            } else {
                                error
                            },
                            TicketSearchAction(isFileRetryAvailable, fragment)
                        )
                        // In the file-retry case, the message view becomes a resend-file link with
                        // CreateAgainClickListener. The retry button is relabelled close and given
                        // SearchTicketsClickListener, replacing any listener it had.
                        if (isFileRetryAvailable.element) {
                            val messageView = fragment.messageView
                            if (messageView != null) {
                                messageView.visibility = View.VISIBLE
                                messageView.text = fragment.getString(GarrodorStrings.resend) + " " + fragment.getString(GarrodorStrings.file)
                                messageView.setOnClickListener(CreateAgainClickListener(messageView, fragment))
                            }
                            val retryButton = fragment.retryButton
                            if (retryButton != null) {
                                retryButton.text = fragment.getString(GarrodorStrings.close)
                                retryButton.setOnClickListener(SearchTicketsClickListener(retryButton, fragment))
                            }
                        }
                    }
                    is EmptyState -> {
                        // The empty outcome neither sets submitted nor changes shouldGoBack.
                        fragment.hideOverlay()
                        fragment.showNoInternetSheet(FormActionRunnable(fragment, 6))
                    }
                }
            }
            10 -> fragment.handleSaveDraftState(state)

            else -> {
                // Draft restore. Success copies the service fields from the
                // DraftGarrodorDomainDao, sets serviceId, shows the ticket view and loads the
                // service data.
                when (state) {
                    is IdleState -> fragment.showOverlay()
                    is Success -> {
                        fragment.hideOverlay()
                        val draft = state.value as DraftGarrodorDomainDao
                        val draftData = draft.draftDomainDao
                        // When draftDomainDao is null, the category, name and chain fields stay
                        // unchanged, but serviceId is still set and both follow-up calls still
                        // run.
                        if (draftData != null) {
                            fragment.categoryId = draftData.serviceId
                            fragment.serviceName = draftData.serviceName
                            try {
                                // draftData.data is parsed as a DraftGarrodorDao. Any exception
                                // from parsing or from converting prevTicketId is printed and
                                // skipped, leaving chainTrxId and prevTicketId unchanged, while
                                // categoryId and serviceName are already set.
                                val draftGarrodorDao = ValdevelApp.jsonParser.parse(DraftGarrodorDao::class.java, draftData.data) as DraftGarrodorDao
                                val ticketId = draftGarrodorDao.prevTicketId
                                if (ticketId != null) {
                                    val ticketIdInt = ticketId.toInt()
                                    // chainTrxId is taken only when prevTicketId is present. A
                                    // draft with a chain id but no previous ticket therefore
                                    // leaves chainTrxId as it was.
                                    fragment.chainTrxId = draftGarrodorDao.chainId
                                    fragment.prevTicketId = ticketIdInt
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        fragment.serviceId = draft.dinasId
                        fragment.showTicketView()
                        fragment.loadServiceData()
                    }
                    is ErrorState -> fragment.hideOverlay()
                    is EmptyState -> fragment.hideOverlay()
                }
            }
        }
    }
}
