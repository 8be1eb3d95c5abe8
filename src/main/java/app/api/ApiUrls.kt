package app.api

import android.content.Context
import app.config.ServerConfig
import com.valdevel.core.ValdevelApp

/**
 * The account area's URLs and the preference keys of its session, read at each use so that a
 * changed URL_TARGET_FENDADOR_API setting applies at once.
 */
object ApiUrls {
    val BASE_URL: String
        get() = ServerConfig.getBaseUrl()

    /** The base URL, also the key under which a public session is cached. */
    val baseUrl: String
        get() = BASE_URL

    val context: Context
        get() = ValdevelApp.context

    /** Which OTP senders (e-mail, WhatsApp) the back end offers. */
    val OTP_ENDPOINT: String
        get() = BASE_URL + "auth/otp/type"

    /**
     * OTP preference keys: the sends so far (OtpAttemptTracker counts from 1, so 2 after the first
     * code) and the wait before the next one, in seconds. The screen offers the other sender at
     * the CASEJ-th count (once a wait is stored) and at the CASEK-th.
     */
    const val USER_OTP_COUNT_CHANCE = "USER_OTP_COUNT_CHANCE"
    const val USER_OTP_TIME_CHANCE = "USER_OTP_TIME_CHANCE"
    const val USER_OTP_CHANCE_CASEJ = 2
    const val USER_OTP_CHANCE_CASEK = 3

    /** The OTP type and the WhatsApp link template kept for the WhatsApp-link sender (type 2). */
    const val KEY_OTP_TYPE = "KEY_OTP_TYPE"
    const val KEY_WA_LINK = "KEY_WA_LINK"
    const val WA_LINK_OTP_TYPE = 2

    const val USER_PROFILE_KEY = "USER_PROFILE"
    const val SESSION_KEY = "USER_SESSION"

    /** The token of requests made without a login: none, so no Authorization header is sent. */
    @JvmStatic
    fun getDefaultToken(): String = ""
}
