package app.garrodor.ticket

import co.id.valdevel.domain_garrodor.data.NotificationDomainDao

/**
 * As a subclass, it records the ArrayList<NotificationDomainDao> type argument in its class
 * signature.
 */
internal class NotificationListTypeToken : lf.a_2<java.util.ArrayList<NotificationDomainDao>>()
