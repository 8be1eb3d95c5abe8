package app.profile

import android.text.TextUtils
import app.api.ApiUrls
import app.auth.TokenProvider
import app.blog.repository.ApplicationModuleListToken
import app.blog.repository.BlogRepository
import app.blog.repository.BuildLocalGovtDomains
import app.blog.repository.CacheFetchLambda
import app.blog.repository.ErrorResultLambda
import app.blog.repository.SuccessResultLambda
import app.comparator.ListComparator
import app.config.PreferenceStore
import app.remote.Api
import java.lang.reflect.Type
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ProfileLoader(private val api: Api) : CalviTroRepository {
    override suspend fun fetchUserData(needCheckContract: Boolean, email: String?): Any? {

        val apiConfig = api as BlogRepository
        val url = ApiUrls.APP_MODULES
        val type: Type = ApplicationModuleListToken().type
        val responses = HashMap<Any?, Any?>()

        // Clearing the cached response for this URL forces a fresh fetch whenever the contract
        // must be checked.
        if (needCheckContract) {
            PreferenceStore.clearCache(url)
        }

        // Fall back to the default token when no user is logged in
        val token = Ref.ObjectRef<String?>()
        val savedToken = PreferenceStore.getString("USER_TOKEN")
        token.element = savedToken
        // TextUtils.isEmpty treats null and "" alike, so both fall back.
        if (TextUtils.isEmpty(savedToken)) {
            token.element = TokenProvider.fallbackToken()
        }

        // Fills responses before the domain list is built from it; the next step reads what this
        // one stores.
        runBlocking(block = CacheFetchLambda(apiConfig, url, type, token, email, responses))

        val listModule = ArrayList<Any?>()
        runBlocking(block = BuildLocalGovtDomains(responses, listModule))

        // An empty module list yields ErrorResultLambda(2) instead of a success result.
        return if (listModule.size == 0) {
            withContext(apiConfig.dispatcherProvider().dispatcher(), ErrorResultLambda(2))
        } else {
            val comparator = ListComparator(2)

            // Sorting is skipped for a single module, since its order cannot change.
            if (listModule.size > 1) {
                Collections.sort(listModule, comparator)
            }

            withContext(apiConfig.dispatcherProvider().dispatcher(), SuccessResultLambda(listModule))
        }
    }
}
