package resolver

import app.config.ViewBindingUtils
import talberel.TaxUrls

/** The URLs the tax requests are sent to. */
object ViewModelResolver {
    /** The signed-in user's tax objects; the area [code] goes with the request as a filter. */
    @JvmStatic
    fun buildUrl(code: Int): String = TaxUrls.objekPajakUserUrl

    /** The reporting users (user-pelaporan-non-pbb) of the non-PBB objects of local government [kabupatenKotaId]. */
    @JvmStatic
    fun resolveKabupatenKotaPath(kabupatenKotaId: Int): String =
        "${ViewBindingUtils.getBaseUrl()}revenue/tax/kabupaten-kota/$kabupatenKotaId/user-pelaporan-non-pbb"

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
}
