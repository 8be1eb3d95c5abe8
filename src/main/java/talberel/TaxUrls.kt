package talberel

import android.text.TextUtils
import app.config.PreferenceStore
import app.config.ServerConfig

object TaxUrls {
    /**
     * These are computed once when TaxUrls is first accessed, so a later change to baseUrl() is
     * not reflected in them.
     */
    val objekPajakUrl = ServerConfig.getBaseUrl() + "taxpayer/objek-pajak"
    val objekPajakUserUrl = ServerConfig.getBaseUrl() + "taxpayer/user/current/objek-pajak"
    val objekPajakAdditionalUrl = ServerConfig.getBaseUrl() + "taxpayer/objek-pajak/additional"

    /** The cache key of the user's tax objects in local government [kabupatenKotaId]. */
    fun userTaxObjectsKey(kabupatenKotaId: Int): String = "$objekPajakUserUrl?kabupatenKotaId=$kabupatenKotaId"

    /** The attachments an MBLB report of local government [kabupatenKotaId] takes. */
    fun build(kabupatenKotaId: Int): String =
        "${ServerConfig.getBaseUrl()}api/v2/revenue/tax/kabupaten-kota/$kabupatenKotaId/pelaporan-mblb/configurations"

    fun getMineralNonMetalGolonganUrl(kotaKabupatenKode: Int): String {
        // A stored API host takes precedence; the fallback applies only when the stored value is
        // null or empty.
        var baseUrl = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
        if (TextUtils.isEmpty(baseUrl)) {
            // Fall back to the API host of the build environment.
            baseUrl = if ("prod" == "dev") {
                "https://testapi.govportal.example/"
            } else if ("prod" == "demo") {
                "https://demo.api.govportal.example/"
            } else {
                "https://api.govportal.example/"
            }
        }
        // The code is appended as a plain decimal, e.g. 3201 gives
        // .../kabupaten-kota/3201/reference/mineral-bukan-logam-batuan/golongan after the host.
        return baseUrl +
                "api/v2/revenue/tax/kabupaten-kota/" +
                kotaKabupatenKode +
                "/reference/mineral-bukan-logam-batuan/golongan"
    }

    val CODE_SIX = 6
    val CODE_NINE = 9
    @JvmField
    val CODE_TEN = 10

    /** The tax a PBB service request is filed under (PBB, 10). */
    val TAX_CODE = CODE_TEN
    val CODE_ELEVEN = 11
    @JvmField
    val CODE_TWELVE = 12
    /**
     * Holds the same value as TAX_TYPE_CODE_12_ALT.
     */
    val TAX_TYPE_CODE_12 = "12"
    /**
     * WelreTixViewBinder compares these against LoadingIndicator.formatCode output, so changing a
     * value changes which color and icon an object gets.
     */
    val TAX_TYPE_CODE_HOTEL = "01"
    val TAX_TYPE_CODE_RESTO = "02"
    val TAX_TYPE_CODE_PARKIR = "03"
    val TAX_TYPE_CODE_HIBURAN = "04"
    val TAX_TYPE_CODE_PENERANGAN = "05"
    @JvmField
    val TAX_TYPE_CODE_SYMEVIO = "06"
    val TAX_TYPE_CODE_TAMBANG = "07"
    val TAX_TYPE_CODE_WALET = "08"
    @JvmField
    val TAX_TYPE_CODE_REKLAME = "09"
    val TAX_TYPE_CODE_PBB = "10"
    val TAX_TYPE_CODE_11 = "11"
    val TAX_TYPE_CODE_12_ALT = "12"
    /**
     * Status 0 has no constant here; WelreTixViewBinder shows 0 as unverified and any value other
     * than 0 and -1 as verified.
     */
    val VERIFICATION_VERIFIED = 1
    /** The same status under the name the MBLB object loader (loadVerifiedTaxObjects) reads. */
    val VERIFIED = VERIFICATION_VERIFIED
    val VERIFICATION_REJECTED = -1


    val SEARCH_NON_PBB_TAX_BILL_KEY = "SEARCH_NON_PBB_TAX_BILL"
    @JvmField
    val SEARCH_NON_PBB_SPTPD_REPORT_KEY = "SEARCH_NON_PBB_SPTPD_REPORT"
    val SEARCH_NON_PBB_MANAGEMENT_KEY = "SEARCH_NON_PBB_MANAGEMENT"

    const val STATUS_NONE = -1
    const val STATUS_ONE = 1
    const val STATUS_TWO = 2
    const val STATUS_THREE = 3
    const val STATUS_FOUR = 4

    val TAX_CODE_49 = "49"

}
