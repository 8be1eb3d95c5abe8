/*
 * Gson type token capturing ArrayList<TicketDomainDao> for generic deserialisation.
 */
package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.TicketDomainDao

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class TicketListTypeToken : TypeToken<ArrayList<TicketDomainDao>>()
