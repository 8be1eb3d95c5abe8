package app.welnevan

import app.config.PreferenceStore

/** Remembers [route] as the last place the user was sent to (after a sent request, the ticket search). */
fun PreferenceStore.setLastRoute(route: String) = put("LAST_ROUTE", route)
