/*
 * Loads the module list through repository.getCachedOrFetch, using an ApplicationModuleFetcher as
 * the fetch step, and on Success groups that list by local government into the caller's cache map.
 */
package app.blog.repository

import java.lang.reflect.Type
import java.util.HashMap
import kotlin.jvm.internal.Ref
import com.valdevel.data_utils.data.ApplicationModuleDao
import com.valdevel.data_utils.data.LocalGovtDao
import result.ApiResult.Success

class CacheFetchLambda(
    private val repository: BlogRepository,
    private val key: String,
    private val type: Type,
    private val resultRef: Ref.ObjectRef<*>,
    private val cacheKey: String?,
    private val cache: HashMap<LocalGovtDao, ArrayList<ApplicationModuleDao>>
) {
    public suspend operator fun invoke(): Any? {
        // resultRef.element must be a String or null; any other value throws ClassCastException
        // here.
        val fetcher = ApplicationModuleFetcher(repository, key, resultRef.element as String?)
        val result = repository.getCachedOrFetch<Any?>(key, type, fetcher::fetch)
        
        if (result is Success<*>) {
            val items = result.data as List<*>
            // Groups the modules by local government into cache (cacheKey is the module filter code).
            @Suppress("UNCHECKED_CAST")
            ModuleRegionGrouper(items as List<ApplicationModuleDao>, cacheKey, cache).group()
        }
        // The result is returned unchanged, so a Failure passes through without touching the
        // cache.
        return result
    }
}
