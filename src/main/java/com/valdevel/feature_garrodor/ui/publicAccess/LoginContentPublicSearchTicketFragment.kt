/*
 * Lets a user who is not signed in look up a ticket by number, guarded by a six-character captcha
 * drawn on the device. A click on search runs validateAndSearch, which checks the ticket field and
 * the captcha. When the device is online, it then draws a new captcha, observes the view model's
 * searchResult and launches PublicSearchTicketFetchJob, and results come back through
 * handleSearchState. Leaving the screen with back navigation first goes through one connection
 * check.
 */
package com.valdevel.feature_garrodor.ui.publicAccess

import android.text.TextUtils
import app.fragment.actions.FragmentConstants
import app.fragment.actions.ViewBindingProperty
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentContentPublicSearchBinding
import app.network.NetworkUtil
import publicsearch.ui.PublicSearchStateHandler
import publicsearch.ui.PublicSearchTicketFetchJob
import org.koin.androidx.viewmodel.ext.android.viewModel

open class LoginContentPublicSearchTicketFragment : BaseAppFragment() {

    /**
     * Set the first time back navigation passes the connection check; after that, navigateUp goes
     * straight to the base class.
     */
    var confirmed = false
    val viewModel: PublicSearchTicketViewModel by viewModel()
    val binding: FragmentContentPublicSearchBinding by ViewBindingProperty(FragmentContentPublicSearchBinding::bind)

    override fun getLayoutId(): Int =
        R.layout.fragment_content_public_search

    override fun onInitData() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding.layoutRoot.requestLayout()
    }

    override fun navigateUp() {
        // confirmed is set inside the block before the recursive call, so that call reaches
        // super.navigateUp() instead of looping.
        if (!confirmed) runWhenConnected {
            confirmed = true
            navigateUp()
        } else super.navigateUp()
    }

    override fun onInitialize() = Unit

    override fun onViewReady() {
        generateCaptcha()
    }

    fun generateCaptcha() {
        // Six random characters drawn from letters and digits
        val chars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        // chars holds 62 characters, giving codes like "a9Kx0Q". Clearing etCaptcha and its error
        // makes the user type the new code.
        binding.tvCaptcha.text = (1..6).map { chars.random() }.joinToString("")
        binding.etCaptcha.error = null
        binding.etCaptcha.text = null
    }

    fun handleSearchState(state: FragmentConstants?) {
        PublicSearchStateHandler(
            1, this, LoginContentPublicSearchTicketFragment::class.java, "handleSearchState",
            "handleSearchState(Lapp/fragment/actions/FragmentConstants;)V", 0
        ).invoke(state)
    }

    override fun setupListeners() {
        binding.btnSearch.setOnClickListener { validateAndSearch(this) }
        binding.btnRefreshCaptcha.setOnClickListener { generateCaptcha() }
    }

    companion object {
        @JvmStatic
        fun validateAndSearch(fragment: LoginContentPublicSearchTicketFragment) {
            // Both fields are checked on every click so each can show its own error; isValidation
            // records only the ticket field's result.
            val mandatory = fragment.getString(R.string.mandatory)
            var isValidation = true
            if (TextUtils.isEmpty(fragment.binding.etTicketNumber.text)) {
                fragment.binding.etTicketNumber.error = mandatory
                isValidation = false
            } else if (fragment.binding.etTicketNumber.text!!.length < 22) {
                // Ticket numbers shorter than 22 characters are rejected
                isValidation = false
                fragment.binding.etTicketNumber.error =
                    fragment.getString(R.string.ticket_number_invalid)
                // A 21-character entry, for example, gets both the inline error and this failure
                // sheet, and the captcha checks below still run; the empty lambda means closing
                // the sheet does nothing more.
                fragment.showSheet(
                    R.drawable.img_action_failed,
                    fragment.getString(R.string.ticket_number_invalid),
                    fragment.getString(R.string.ticket_number_invalid_desc),
                    null,
                    { }
                )
            }

            // The captcha error is cleared first so an earlier mismatch does not stay once the
            // text matches.
            fragment.binding.tilCaptcha.error = null
            if (TextUtils.isEmpty(fragment.binding.etCaptcha.text)) {
                fragment.binding.tilCaptcha.error = mandatory
            } else if (!fragment.binding.tvCaptcha.text.toString().equals(
                    fragment.binding.etCaptcha.text.toString(),
                    false
                )
            ) {
                // The comparison passes ignoreCase false, so a code shown as "aB3xY9" and typed as
                // "ab3xy9" is rejected.
                fragment.binding.tilCaptcha.error =
                    fragment.getString(R.string.captcha_not_matched)
            } else if (isValidation) {
                // The search is reached only when the ticket field passed and the captcha matched.
                if (NetworkUtil.isNetworkAvailable()) {
                    // A new captcha is drawn before the request, so any further search needs the
                    // new code typed in.
                    fragment.generateCaptcha()
                    fragment.viewModel.searchResult.observe(fragment, fragment::handleSearchState)
                    val searchViewModel = fragment.viewModel
                    val ticketNumber = fragment.binding.etTicketNumber.text.toString()
                    searchViewModel.launchCoroutine(PublicSearchTicketFetchJob(searchViewModel, ticketNumber))
                } else {
                    // The retry runs the whole check again; the captcha is not redrawn on this
                    // path, so the code already typed still matches.
                    fragment.showNoInternetSheet { validateAndSearch(fragment) }
                }
            }
        }
    }
}
