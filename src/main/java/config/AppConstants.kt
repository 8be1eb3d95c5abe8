package config

/**
 * Values the request screens compare a ticket's fields with.
 */
object AppConstants {
    /** jenisLayanan of a queue service (a ticket with a queue number and QR code); 0 is a plain request. */
    const val SERVICE_TYPE_QUEUE = 1

    /** A queue session still taking registrations (QueueSessionDomainDao.statusAntrian; the sessions QueueSessionAdapter lets be picked). */
    const val QUEUE_STATUS_OPEN = app.ticket.TicketApiConstants.STATUS_PROCESS

    /** categoryType of a service whose approved or rejected requests can be chained to a follow-up. */
    const val CATEGORY_TYPE_CHAIN = 2

    /** isRead of a ticket the user has opened (the value notifications are marked read with). */
    const val READ_STATUS_READ = 1
}
