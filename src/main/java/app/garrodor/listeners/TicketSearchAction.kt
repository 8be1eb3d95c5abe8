/*
 * Callback that clears the cached ticket search results and then runs the fragment's back
 * navigation. When the shared flag is set and a ticket was created, it first records that ticket's
 * id on the fragment as the new ticket id.
 */
package app.garrodor.listeners

import app.config.PreferenceStore
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import kotlin.jvm.internal.Ref

internal class TicketSearchAction(
    private val flag: Ref.BooleanRef,
    private val fragment: CreateMyRequestFragment,
) : () -> Unit {

    override fun invoke() {
        val domain: CreateTicketDomainDao? = fragment.createdTicket
        if (flag.element && domain != null) {
            fragment.newTicketId = domain.ticketId
            PreferenceStore.clearCache("tickets/search")
            fragment.handleBackNavigation()
        } else {
            PreferenceStore.clearCache("tickets/search")
            fragment.handleBackNavigation()
        }
    }
}
