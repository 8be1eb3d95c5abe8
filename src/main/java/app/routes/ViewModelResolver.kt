package app.routes

import talberel.TaxUrls

/** Cache keys a push message makes stale. */
object ViewModelResolver {
    /** The prefix of the cached lists of the user's tax objects (one per area). */
    @JvmStatic
    fun resolve(): String = TaxUrls.objekPajakUserUrl
}
