/*
 * A no-argument callback bound to the search fragment and chosen by kind; the state handler uses
 * kind 1 as the retry behind its no-internet sheet.
 */
package publicsearch.ui

import com.valdevel.feature_garrodor.ui.publicAccess.LoginContentPublicSearchTicketFragment

// kind 0 goes back; any other kind runs the search again.
class PublicSearchTicketAction(
    val fragment: LoginContentPublicSearchTicketFragment,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> fragment.handleBackPress()
            1 -> LoginContentPublicSearchTicketFragment.validateAndSearch(fragment)
            else -> LoginContentPublicSearchTicketFragment.validateAndSearch(fragment)
        }
    }
}
