/*
 * Resuming submits the user profile through the repository with both arguments null and returns
 * its result untyped.
 */
package app.auth.signup

class SubmitUserProfileContinuation(
    private val repository: UserRepository,
) {
    suspend fun resume(): Any? {
        return submitUserProfile()
    }

    private suspend fun submitUserProfile(): Any? {
        return repository.submitUserProfile(null, null)
    }
}
