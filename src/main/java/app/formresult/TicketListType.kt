package app.formresult

import com.valdevel.domain_form_builder.data.RawResultDomainDao
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for a list of [RawResultDomainDao].
 */
internal class TicketListType : a_2<List<RawResultDomainDao>>()
