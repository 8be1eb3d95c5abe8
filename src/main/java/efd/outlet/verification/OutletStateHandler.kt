/*
 * Turns the LiveData states of the outlet screens into UI changes. OutletStateHandler is an
 * Observer that forwards each value to one of two handlers, chosen by kind. The ticket-detail
 * handler sets the verification screen's image, texts and button from the ticket status. For
 * status 3 it subscribes to the view model's comments and requests them, so the comment handler
 * shows the first comment. The registration handler passes the create result to handlePostState
 * and, once a ticket id exists, saves it and opens the verification screen.
 */
package efd.outlet.verification

import android.view.View
import app.config.PreferenceStore
import co.id.valdevel.domain_garrodor.data.ResultCommentDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import androidx.lifecycle.Observer
import app.fragment.actions.FragmentConstants
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_efd.R
import com.valdevel.feature_efd.ui.outlet.OutletVerificationFragment

/**
 * Outlet verification fragment:
 * Handle the ticket detail state
 */
internal fun OutletVerificationFragment.handleDetailState(it: FragmentConstants?) {
    // A null state matches no branch and leaves the screen unchanged.
    when (it) {
        // idle state
        is IdleState -> showLoading()

        // success state
        is Success -> {
            hideLoading()
            // The ticket is kept on the fragment, and EFD_DATA is cleared on every success so that
            // it is written again only for a verified ticket below.
            ticket = it.value as TicketDomainDao?
            PreferenceStore.remove("EFD_DATA")
            // A null ticket leaves the screen as it was, apart from the hidden loader.
            ticket?.let { dao ->
                val status = dao.status
                // state-0 and state-1 -> waiting state
                if (status == 1 || status == 0) {
                    val title = getString(R.string.waiting_verification)
                    val description = getString(R.string.waiting_verification_desc)
                    binding.btnSuccess.text = getString(R.string.refresh)
                    binding.btnSuccess.visibility = View.VISIBLE
                    binding.ivImage.setImageResource(R.drawable.img_action_waiting)
                    binding.tvTitle.text = title
                    binding.tvDetail.text = description
                }

                // state-3 -> revise state, load the comments
                else if (status == 3) {
                    viewModel.apply {
                        // The comments observer is registered here rather than up front, so
                        // comments are requested and shown only for tickets in status 3.
                        commentsState.observe(this@handleDetailState, this@handleDetailState::handleCommentState)
                        getComments(ticketId = ticket!!.ticketId)
                    }
                }

                // other states -> success state
                else {
                    // Any status other than 0, 1 and 3, negative values included, counts as
                    // verified, and the ticket is saved as JSON under EFD_DATA.
                    PreferenceStore.put("EFD_DATA", ValdevelApp.jsonParser.toJson(dao))
                    val title = getString(R.string.verification_success)
                    val description = getString(R.string.verification_success_desc)
                    binding.btnSuccess.text = getString(R.string.enter)
                    binding.btnSuccess.visibility = View.VISIBLE
                    binding.ivImage.setImageResource(R.drawable.img_action_success)
                    binding.tvTitle.text = title
                    binding.tvDetail.text = description
                }
            }
        }

        // error state
        is ErrorState -> {
            hideLoading()
            // The retry action calls loadTicket again; the empty state below uses the same retry
            // with no error.
            showErrorWithRetry(it.error) { loadTicket() }
        }

        // empty state
        is EmptyState -> {
            hideLoading()
            showErrorWithRetry(null) { loadTicket() }
        }
    }
}

/**
 * Shows the status-3 outcome: the first comment's text on success, and showFailure(null) for
 * error, empty or unreadable comment results.
 */
private fun OutletVerificationFragment.handleCommentState(it: FragmentConstants?) {
    when (it) {
        // idle state
        is IdleState -> showLoading()

        // success state
        is Success -> {
            hideLoading()
            try {
                // first() throws on an empty comment list and the cast throws on any other value
                // type; both cases fall through to showFailure(null).
                val comment = (it.value as ResultCommentDomainDao).comments.first()
                showFailure(comment.comment)
            } catch (e: Exception) { showFailure(null) }
        }

        // error state
        is ErrorState -> {
            hideLoading()
            showFailure(null)
        }

        // empty state
        is EmptyState -> {
            hideLoading()
            showFailure(null)
        }
    }
}

/**
 * Outlet registration: the create-ticket result is handled as on the request form; once the
 * outlet's ticket exists it is kept under OUTLET_VERIFICATION and the verification screen follows it.
 */
internal fun com.valdevel.feature_efd.ui.outlet.OutletRegistrationFragment.handleCreateState(it: FragmentConstants?) {
    // The cast throws for a state that is not a common.ResultState. submitted and newTicketId are
    // read only after handlePostState has run.
    handlePostState(it as common.ResultState<*>)
    // A newTicketId below 0 skips saving and navigation, even when submitted is true.
    if (submitted && newTicketId > -1) {
        // The id is saved as a one-entry map serialized by ValdevelApp.registry, for example
        // ticketId mapped to 42.
        PreferenceStore.put("OUTLET_VERIFICATION", ValdevelApp.registry.toJson(mapOf("ticketId" to newTicketId)))
        navigateToDeepLink(getString(R.string.feature_outlet_verification))
    }
}

/**
 * The outlet screens' state observer; kind picks the screen: 2 = the ticket detail of
 * OutletVerificationFragment, 0 = the create-ticket result of OutletRegistrationFragment.
 */
class OutletStateHandler(private val target: Any, private val kind: Int) : Observer<FragmentConstants?> {
    override fun onChanged(value: FragmentConstants?) {
        // Any kind other than 0, including 2, goes to the ticket-detail handler. A target of the
        // wrong fragment type throws ClassCastException on the first value.
        when (kind) {
            0 -> (target as com.valdevel.feature_efd.ui.outlet.OutletRegistrationFragment).handleCreateState(value)
            else -> (target as OutletVerificationFragment).handleDetailState(value)
        }
    }
}
