package app.session

/**
 * The account use cases the view models other than login hold (SessionRepository): [execute]
 * loads the signed-in user.
 */
interface ApiClientHolder : SessionDataSource {
    suspend fun execute(): Any?
}
