/*
 * Gathers the endpoint URLs, shared constants and helpers used to build ticket API requests. Most
 * URLs are fixed once, when the companion is first initialised, by appending a path to
 * ServerConfig.getBaseUrl() or serviceBaseUrl(), so a later change of base URL does not reach
 * them. The two getter properties and the two category URL functions instead read a stored setting
 * on every call and fall back to a fixed host. The helpers wrap values as text/plain or file
 * multipart parts and convert date strings between patterns in the Indonesian locale.
 */
package app.ticket

import android.text.TextUtils
import app.config.PreferenceStore
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.config.ServerConfig

abstract class TicketApiConstants {

    companion object {
        /**
         * The schedule path whose cached answers a reload of the categories drops with them (as
         * OpdCategoryLoader drops ApiEndpoints.scheduleServicePath).
         */
        @JvmField
        val ENDPOINT = app.constants2.ApiEndpoints.scheduleServicePath


        /**
         * Property initialisers and the init blocks run in declaration order, together, on first
         * access to the companion.
         */
        val TICKET_CREATE_URL = ServerConfig.getBaseUrl() + "tickets/create"

        // Base URL lookups whose results are not kept
        init {
            ServerConfig.getBaseUrl()
        }

        val TICKET_CANCEL_URL = ServerConfig.getBaseUrl() + "tickets/cancel"
        val MY_TICKETS_URL = ServerConfig.getBaseUrl() + "tickets/permohonan-saya"

        init {
            ServerConfig.getBaseUrl() + "tickets/daftar-permohonan"
            ServerConfig.getBaseUrl()
            ServerConfig.getBaseUrl()
            ServerConfig.getBaseUrl()
        }

        val TICKET_DETAIL_URL = ServerConfig.getBaseUrl() + "tickets/detail/"

        init {
            ServerConfig.getBaseUrl()
            ServerConfig.getBaseUrl()
        }

        val COMMENT_CREATE_URL = ServerConfig.getBaseUrl() + "comments/create"

        init {
            ServerConfig.getBaseUrl()
        }

        val CITIZEN_NOTIFICATIONS_URL = ServerConfig.getBaseUrl() + "notifications/citizen"
        val EMPLOYEE_NOTIFICATIONS_URL = ServerConfig.getBaseUrl() + "notifications/pegawai"
        val NOTIFICATION_READ_BY_ID_URL = ServerConfig.getBaseUrl() + "notifications/read/byid"
        val NOTIFICATION_READ_URL = ServerConfig.getBaseUrl() + "notifications/read"

        init {
            ServerConfig.getBaseUrl()
        }

        val CITIZEN_TICKET_URL = ServerConfig.getBaseUrl() + "tickets/get-ticket-citizen"
        val TICKET_HISTORIES_URL = ServerConfig.getBaseUrl() + "tickets/histories"

        init {
            ServerConfig.getBaseUrl()
            ServerConfig.getBaseUrl()
        }

        /**
         * The receipt OCR service: the setting URL_TARGET_BRIMENIX_OCR, else the vendor's absolute
         * URL (not under baseUrl()).
         */
        val IMAGE_TRANSFORM_URL: String
            get() = PreferenceStore.getString("URL_TARGET_BRIMENIX_OCR").takeUnless { TextUtils.isEmpty(it) }
                ?: "https://otm.vendor.example/_api/img2trx"

        val TICKET_COUNTS_URL = ServerConfig.getBaseUrl() + "tickets/counts"

        init {
            ServerConfig.getBaseUrl()
        }

        /**
         * These two are built on serviceBaseUrl() and not on getBaseUrl().
         */
        val SCHEDULE_URL = ServerConfig.serviceBaseUrl() + "antrian/current-date-schedules"
        val HOLIDAY_URL = ServerConfig.serviceBaseUrl() + "configurations/kalender/hari-libur-by-ticket-category"

        val TRACKING_URL = ServerConfig.getBaseUrl() + "/tracking/tickets"

        const val ROLE_CITIZEN = 1
        const val ROLE_EMPLOYEE = 1
        const val ROLE_ADMIN = 1
        const val ROLE_GUEST = 1

        const val PAGE_SIZE_SMALL = 2
        const val PAGE_SIZE_LARGE = 4

        const val SORT_DEFAULT: Int = 1

        const val EMPTY_CATEGORY_MESSAGE = "Tidak ada pelayanan"
        const val MAINTENANCE_MESSAGE = "Layanan dalam pemeliharaan"

        const val SEARCH_TICKET_PREFIX = "SEARCH_TICKET_"

        const val STATUS_OPEN: Int = 1

        const val STATUS_PROCESS: Int = 2

        const val STATUS_DONE: Int = 3

        const val TYPE_TICKET: Int = 1

        const val TYPE_COMMENT: Int = 2

        const val TYPE_NOTIFICATION: Int = 1

        const val CHANNEL_ID: String = "2"

        const val MEDIA_EMPTY_MESSAGE: String = "terdapat data media"

        const val SHOW_EMPTY_DESCRIPTION_KEY = "SHOW_EMPTY_DESCRIPTION_FUCTION"

        /**
         * Date helpers parse and format with this locale, so month names from DATE_FORMAT_LONG
         * come out in Indonesian.
         */
        val ID_LOCALE = Locale("id", "ID")
        const val DATE_FORMAT_LONG = "dd MMMM yyyy"
        const val DATE_FORMAT_ISO = "yyyy-MM-dd"
        const val TIME_FORMAT_SHORT = "HH:mm"
        const val TIME_FORMAT_LONG = "HH:mm:ss"
        const val DEFAULT_CATEGORY = 1

        /** The attachment re-upload path on the Smartgov-Lite host; the ticket id is appended. */
        val TICKET_UPDATE_ATTACHMENT_URL: String
            get() = (PreferenceStore.getString("URL_TARGET_SMARTGOV_LITE").takeUnless { TextUtils.isEmpty(it) }
                ?: "https://ticket-api.service.example/") + "tickets/update-attachment/"

        /**
         * The stored host is used as it is, so it must end with a slash. When it is empty,
         * testType is fixed at "prod", so the else branch host is the fallback. For city 7 the
         * result is that host followed by citizen/kabupatenkota/7/ticket-categories.
         */
        fun getCityTicketCategoriesUrl(cityId: Int): String {
            // Build flavor of this release
            val testType = "prod"
            var domain = PreferenceStore.getString("URL_TARGET_SMARTGOV_LITE")
            if (TextUtils.isEmpty(domain))
                domain = when (testType) {
                    "dev" -> "https://test-ticket-api.service.example/"
                    "demo" -> "https://demo.api.lite.platform.example/"
                    else -> "https://ticket-api.service.example/"
                }
            return "${domain}citizen/kabupatenkota/$cityId/ticket-categories"
        }

        /**
         * Resolves the host the same way as getCityTicketCategoriesUrl. For category 3 the path
         * appended is ticket-categories/3/ticket-attachment-configuration-form-builder.
         */
        fun getTicketAttachmentFormUrl(categoryId: Int): String {
            // Build flavor of this release
            val testType = "prod"
            var domain = PreferenceStore.getString("URL_TARGET_SMARTGOV_LITE")
            if (TextUtils.isEmpty(domain))
                domain = when (testType) {
                    "dev" -> "https://test-ticket-api.service.example/"
                    "demo" -> "https://demo.api.lite.platform.example/"
                    else -> "https://ticket-api.service.example/"
                }
            return domain + "ticket-categories/" + categoryId + "/ticket-attachment-configuration-form-builder"
        }

        /**
         * Sends the decimal text of the number, so 42 becomes the field value "42".
         */
        fun intToTextBody(number: Int): RequestBody {
            return createTextBody(number.toString() + "")
        }

        /**
         * Every text helper here marks its body as text/plain, which parses to a non-null media
         * type.
         */
        fun createTextBody(text: String): RequestBody {
            return text.toRequestBody("text/plain".toMediaTypeOrNull())
        }

        /** [createTextBody] for a value that may be null, sent as an empty field. */
        @JvmName("createNullableTextBody")
        fun createTextBody(text: String?): RequestBody = createTextBody(text ?: "")

        /**
         * Returns null when any argument is null or empty. If date does not parse with
         * formatCurrent, the ParseException is printed and the input comes back unchanged.
         * Otherwise the result is the parsed instant rendered with formatDestination.
         */
        fun reformatDate(
            date: String?,
            formatCurrent: String?, formatDestination: String?
        ): String? {
            if (!TextUtils.isEmpty(date)
                && !TextUtils.isEmpty(formatCurrent)
                && !TextUtils.isEmpty(formatDestination)
            ) {
                // A fresh formatter per call means no SimpleDateFormat instance is shared between
                // callers.
                val inputFormat: DateFormat = SimpleDateFormat(formatCurrent, ID_LOCALE)
                var reformattedDate: String? = date
                try {
                    // SimpleDateFormat is lenient by default, so out-of-range fields roll over
                    // instead of failing. Text after a parsable prefix is ignored.
                    val tracking_url = inputFormat.parse(date)
                    val outputFormat: DateFormat = SimpleDateFormat(formatDestination, ID_LOCALE)
                    reformattedDate = outputFormat.format(tracking_url)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                return reformattedDate
            }
            return null
        }

        /** A number as a text/plain multipart field. */
        fun toTextRequestBody(value: Int): RequestBody = value.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        /** A text multipart field; null is sent as an empty field. */
        fun toRequestBody(value: String?): RequestBody = (value ?: "").toRequestBody("text/plain".toMediaTypeOrNull())

        /**
         * A null or empty path yields null, and the caller sends no part. Otherwise the part uses
         * the file's own name as its filename, and a null partName throws through the non-null
         * assertion.
         */
        fun createFilePart(partName: String?, filePath: String?): MultipartBody.Part? {
            if (TextUtils.isEmpty(filePath) || filePath == "") return null
            val file = File(filePath)
            // The body reads the file only when the request is written, so a missing or unreadable
            // file fails at upload time, not here.
            val requestFile: RequestBody = file.asRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )
            return MultipartBody.Part.createFormData(partName!!, file.name, requestFile)
        }
    }
}
