package app.blog.repository

import java.lang.reflect.Type
import java.util.HashMap
import kotlin.jvm.internal.Ref
import launcher.CoroutineLauncher
import result.ApiResult.Success

class CacheFetchLambda(
    private val repository: BlogRepository,
    private val key: String,
    private val type: Type,
    private val resultRef: Ref.ObjectRef<*>,
    private val cacheKey: String,
    private val cache: HashMap<*, *>
) {
    public suspend operator fun invoke(): Any? {
        val fetcher = ApplicationModuleFetcher(repository, key, resultRef)
        val result = repository.getCachedOrFetch(key, type, fetcher)
        
        // Only a Success result is written to the cache; failures are returned untouched, so the
        // next call fetches again.
        if (result is Success<*>) {
            // Assumes a Success here always carries a List; any other payload throws
            // ClassCastException before the cache write.
            val items = result.data as List<*>
            // The write runs as a separate launch, so the result is returned without waiting for
            // the cache to be updated.
            CoroutineLauncher.launch(CacheWriteLambda(items, cacheKey, cache))
        }
        return result
    }
}
