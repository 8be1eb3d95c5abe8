package app.formresult

import com.valdevel.domain_form_builder.data.RawResultDomainDao
import com.google.gson.reflect.TypeToken

/**
 * Type token for a list of [RawResultDomainDao].
 */
internal class TicketListType : TypeToken<List<RawResultDomainDao>>()
