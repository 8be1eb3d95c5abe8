package app.session

/**
 * Where the signed-in session comes from: [restoreSession] gives the saved user, or a Failure when
 * there is no valid session.
 */
interface SessionDataSource {
    suspend fun restoreSession(): Any?
}
