/*
 * Gson type token describing an ArrayList of NotificationDomainDao for generic deserialization.
 */
package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.NotificationDomainDao

internal class NotificationListTypeToken : com.google.gson.reflect.TypeToken<java.util.ArrayList<NotificationDomainDao>>()
