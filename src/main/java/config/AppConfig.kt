package config

/** Settings of this build that screens read. */
object AppConfig {
    /** Printed recaps carry the app's logo. */
    @JvmStatic
    fun isLogoEnabled(): Boolean = true

    /** Application modules the non-PBB detail checks: SPTPD reporting and the NPWPD bill inquiry. */
    const val MODULE_SPTPD = app.constants2.ApiEndpoints.taxCodeRegistration
    const val MODULE_INQUIRY = app.constants2.ApiEndpoints.taxCodeRegistrationSub

    /** A non-PBB bill's payment: its QRIS module, and the module of a self- or an officially assessed tax. */
    const val PAYMENT_SOURCE = app.constants2.ApiEndpoints.taxCodeBasicTen
    const val PAYMENT_TYPE_DEFAULT = app.constants2.ApiEndpoints.taxCodeBasicSix
    const val PAYMENT_TYPE_SPECIAL = app.constants2.ApiEndpoints.taxCodeBasicSeven
}
