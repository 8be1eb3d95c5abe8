package efd.outlet.verification

import android.view.View
import app.config.PreferenceStore
import co.id.valdevel.domain_garrodor.data.ResultCommentDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.component_base_feature.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_efd.R
import com.valdevel.feature_efd.ui.outlet.OutletVerificationFragment

/**
 * Outlet verification fragment:
 * Handle the ticket detail state
 */
internal fun OutletVerificationFragment.handleDetailState(it: ViewState<TicketDomainDao>) {
    when (it) {
        // idle state
        is IdleState -> idle()

        // success state
        is Success -> {
            complete()
            ticketDomainDao = it.data
            // The cached EFD_DATA is cleared on every successful load. Only the branch for
            // statuses other than 0, 1 and 3 writes it back.
            PreferenceStore.remove("EFD_DATA")
            ticketDomainDao?.let { dao ->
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
                    // Status 3 shows nothing until comments arrive. The observer is registered
                    // before the load is started.
                    presenter.apply {
                        stateComments.observe(this@handleDetailState, this@handleDetailState::handleCommentState)
                        loadComments(ticketId = ticketDomainDao!!.ticketId)
                    }
                }

                // other states -> success state
                else {
                    // The ticket is saved as JSON only once it is verified.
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
            complete()
            // The drawer's retry reloads the whole ticket, not only the comments.
            drawer(t = it.error, onClick = { loadTicket() })
        }

        // empty state
        is EmptyState -> {
            complete()
            // An empty result gets the same retry drawer, but with no error passed.
            drawer(onClick = { loadTicket() })
        }
    }
}

/**
 * Fills the comment area for a ticket that needs revision. Every non-idle state ends the loading
 * first.
 */
private fun OutletVerificationFragment.handleCommentState(it: ViewState<ResultCommentDomainDao>) {
    when (it) {
        // idle state
        is IdleState -> idle()

        // success state
        is Success -> {
            complete()
            // Only the first comment is shown. An empty list makes first() throw
            // NoSuchElementException, which is caught and shown as no comment.
            try {
                val comment = it.data.comments.first()
                comment(comment = comment.comment)
            } catch (e: Exception) { comment(null) }
        }

        // error state
        is ErrorState -> {
            complete()
            // Errors and empty results both show no comment instead of an error.
            comment(null)
        }

        // empty state
        is EmptyState -> {
            complete()
            comment(null)
        }
    }
}
