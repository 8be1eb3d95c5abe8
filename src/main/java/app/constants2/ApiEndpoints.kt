package app.constants2

import android.text.TextUtils
import app.config.ServerConfig
import app.config.PreferenceStore

object ApiEndpoints {
    const val allFilterCode = "ALL"
    const val advertisementLabel = "Reklame"
    const val groundWaterLabel = "Air Tanah"
    /**
     * These vals are built once, on first use of the object, so a later change to the base URL
     * does not reach them.
     */
    val blogCategoryPath = ServerConfig.getBaseUrl() + "taxpayer/blog-category"
    val blogPath = ServerConfig.getBaseUrl() + "taxpayer/blog"
    const val defaultOption = 1
    /**
     * Both arrays hold the same seven names; dayNamesSunday is dayNamesMonday with its last entry
     * moved to the front.
     */
    val dayNamesMonday = arrayOf("Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu")
    /** [dayNamesSunday] under the name the request detail reads (Calendar.DAY_OF_WEEK - 1). */
    val DAY_NAMES get() = dayNamesSunday
    val dayNamesSunday = arrayOf("Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu")
    val kabupatenAppModulesPath = ServerConfig.getBaseUrl() + "revenue/tax/kabupaten-kota/application-modules"
    val kabupatenWilayahPath = ServerConfig.getBaseUrl() + "revenue/tax/kabupaten-kota/wilayah-mappings/kabupaten-kotas"
    const val optionOne = 1
    const val optionThree = 3
    const val optionTwo = 2
    const val registrationLabel = "Pendaftaran Wajib Pajak"
    /**
     * Codes are kept as six-character strings so their leading zeros survive.
     */
    const val taxCodeBasic = "010200"
    const val taxCodeBasicEight = "010208"
    const val taxCodeBasicEleven = "010211"
    const val taxCodeBasicFifteen = "010215"
    const val taxCodeBasicFive = "010205"
    const val taxCodeBasicFour = "010204"
    const val taxCodeBasicFourteen = "010214"
    const val taxCodeBasicNine = "010209"
    const val taxCodeBasicOne = "010201"
    const val taxCodeBasicSeven = "010207"
    const val taxCodeBasicSix = "010206"
    const val taxCodeBasicTen = "010210"
    const val taxCodeBasicThree = "010203"
    const val taxCodeBasicTwo = "010202"
    const val taxCodeRegistration = "010101"
    const val taxCodeRegistrationFive = "010105"
    const val taxCodeRegistrationSix = "010106"
    const val taxCodeRegistrationSub = "010102"
    const val taxCodeRegistrationThree = "010103"
    const val taxCodeRetribution = "010301"
    const val taxCodeRoot = "010000"
    const val taxCodeSpecialA = "010601"
    const val taxCodeSpecialB = "010602"
    const val taxCodeSpecialC = "010502"
    /**
     * This is a relative path; buildScheduleUrl adds the host in front of it.
     */
    val scheduleServicePath = "revenue/tax/layanan/jadwal-layanan"
    fun buildScheduleUrl(i: Int): String {
        var str = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
        if (TextUtils.isEmpty(str)) {
            // With no stored target, str is set to "prod" before the checks, so only the last
            // branch can be taken here.
            str = "prod"
            str = if ("dev" == str) {
                "https://testapi.govportal.example/"
            } else if ("demo" == str) {
                "https://demo.api.govportal.example/"
            } else {
                "https://api.govportal.example/"
            }
        }
        // A stored target is used as given and must end with "/". For example, i = 3 gives host +
        // path + "?ticketcategoryid=3".
        return str + scheduleServicePath + "?ticketcategoryid=" + i
    }

    fun isServiceClosed(str: String?): Boolean {
        // Null or empty text never counts as closed; matching is by case-sensitive substring.
        return !TextUtils.isEmpty(str) && (str!!.contains("Maaf layanan sedang libur") || str.contains("Layanan di luar jam operasional"))
    }

    /** Ticket codes whose detail comes from the tax back end: the PBB service request and the SPPT one. */
    const val CODE_SMARTGOV_SERVICE = taxCodeRetribution
    const val CODE_SMARTGOV_SERVICE_ALT = taxCodeBasicFourteen

    /** Ticket code of a tax report request, whose files come from the report (SolmeDor). */
    const val CODE_SMARTGOV_REPORT = taxCodeRoot

    /** Ticket code of a service without status tracking or comments (the receipt scan request). */
    const val CODE_NO_TRACKING = taxCodeSpecialC

    /** The cache key (request URL) of the service categories of city [cityId]. */
    @JvmStatic
    fun forCategory(cityId: Int): String = app.ticket.TicketApiConstants.getCityTicketCategoriesUrl(cityId)
}
