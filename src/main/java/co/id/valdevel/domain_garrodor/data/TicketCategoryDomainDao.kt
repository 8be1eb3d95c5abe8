package co.id.valdevel.domain_garrodor.data

/**
 * A ticket category as cached by the repository (ticket-categories/get-all): the category the
 * response maps to, so a cached page reads back as the same categories.
 */
typealias TicketCategoryDomainDao = CategoryDomainDao
