package messages

import com.valdevel.core.ValdevelApp
import f5.StringIds

/**
 * The texts that request handlers put into a Failure or an error state in place of what the
 * server or an exception said.
 */
object ErrorMessages {

    /** The general text for a request that failed without a message fit to show. */
    @JvmStatic
    fun defaultMessage(): String =
        ValdevelApp.appContext.getString(StringIds.error_message_something_went_wrong_please_try_again)

    /** The text shown after a 401 has cleared the session, asking the user to sign in again. */
    @JvmStatic
    fun sessionExpiredMessage(): String =
        ValdevelApp.appContext.getString(StringIds.error_message_not_yet_login)

    /** The text for a lookup that found nothing. */
    @JvmStatic
    fun dataNotFound(): String =
        ValdevelApp.appContext.getString(StringIds.error_message_data_not_found)

    /** The text for a stored draft that could not be read back (it is not there). */
    @JvmStatic
    fun draftLoad(): String = dataNotFound()

    /** The signed-in user's profile as stored (USER_DATA JSON), or null. */
    @JvmStatic
    fun userKey(): String? = app.config.PreferenceStore.getString("USER_DATA")

    /** [userKey] under the names the ticket request lambdas read it by. */
    @JvmStatic
    fun getUserJson(): String? = userKey()

    @JvmStatic
    fun currentUserJson(): String? = userKey()

    /** The text for a request that could not reach the server. */
    @JvmStatic
    fun networkError(): String =
        ValdevelApp.appContext.getString(StringIds.error_message_connection_error)

    /** The text for an answer that the tax back end could not produce (its service is down). */
    @JvmStatic
    fun invalidResponse(): String =
        ValdevelApp.appContext.getString(StringIds.error_message_server_maintenance)

    /** The text an ApiLoading result carries while no answer is there yet. */
    @JvmStatic
    fun loadingMessage(): String =
        ValdevelApp.appContext.getString(app.resources.StringResources.please_wait)
}
