package resolver

import app.config.ServerConfig
import talberel.TaxUrls

/** The URLs the tax requests are sent to. */
object ViewModelResolver {
    /** The signed-in user's tax objects; the area [code] goes with the request as a filter. */
    @JvmStatic
    fun buildUrl(code: Int): String = TaxUrls.objekPajakUserUrl

    /** The reporting users (user-pelaporan-non-pbb) of the non-PBB objects of local government [kabupatenKotaId]. */
    @JvmStatic
    fun resolveKabupatenKotaPath(kabupatenKotaId: Int): String =
        "${ServerConfig.getBaseUrl()}revenue/tax/kabupaten-kota/$kabupatenKotaId/user-pelaporan-non-pbb"

    /** The user's tax objects list, whose cached answer a filed report makes stale. */
    @JvmStatic
    fun resolve(): String = TaxUrls.objekPajakUserUrl

    /** The same list, as the cache key the report steps drop. */
    @JvmStatic
    fun cacheKey(): String = resolve()

    /** The cached answer of the user's tax objects (all areas). */
    @JvmStatic
    fun defaultCacheKey(): String = resolve()

    /** The cached answer of the user's tax objects in local government [kabupatenKotaId]. */
    @JvmStatic
    fun cityCacheKey(kabupatenKotaId: Int): String = TaxUrls.userTaxObjectsKey(kabupatenKotaId)

    /**
     * Where a report of tax type [typeId] is filed in the chosen local government (SELECTED_AREA,
     * which must be set): air tanah (TAX_TYPE_CODE_SYMEVIO) and minerals (TAX_TYPE_CODE_TAMBANG)
     * have their own reports, every other type files a non-PBB (SPTPD) report.
     */
    @JvmStatic
    fun forType(typeId: Int): String {
        val path = when ("%02d".format(typeId)) {
            TaxUrls.TAX_TYPE_CODE_SYMEVIO -> app.service.SymeVioRepositoryHolder2.SYMEVIO_REPORT_PATH
            TaxUrls.TAX_TYPE_CODE_TAMBANG -> app.service.SymeVioRepositoryHolder2.MBLB_REPORT_PATH
            else -> app.service.SymeVioRepositoryHolder2.SOLMEDOR_REPORT_PATH
        }
        val kabupatenKotaId = app.area.AreaUtils.getSelectedArea()!!.kabupatenKotaId
        return "${ServerConfig.getBaseUrl()}api/v2/revenue/tax/kabupaten-kota/$kabupatenKotaId/$path"
    }

    /** [forType] of the report's service (tax) type, as SolmeDorReportSubmit asks it. */
    @JvmStatic
    fun resolve(serviceTypeId: Int): String = forType(serviceTypeId)
}
