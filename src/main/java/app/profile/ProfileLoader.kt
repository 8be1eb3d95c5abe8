/*
 * Loads the application modules for the user's local governments from BlogRepository and returns
 * the error result or the success result. CacheFetchLambda fills a map from LocalGovtDao to module
 * lists using the saved user token, or the default token when none is saved. BuildLocalGovtDomains
 * turns that map into a list of LocalGovtDomainDao. An empty list gives ErrorResultLambda's value,
 * and otherwise the list is sorted with ListComparator(2) and wrapped by SuccessResultLambda. Both
 * results are built on the repository's dispatcher.
 */
package app.profile

import android.text.TextUtils
import app.constants2.ApiEndpoints
import app.api.ApiUrls
import app.blog.repository.ApplicationModuleListToken
import app.blog.repository.BlogRepository
import app.blog.repository.BuildLocalGovtDomains
import app.blog.repository.CacheFetchLambda
import app.blog.repository.ErrorResultLambda
import app.blog.repository.SuccessResultLambda
import app.comparator.ListComparator
import app.config.PreferenceStore
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.data_utils.data.ApplicationModuleDao
import com.valdevel.data_utils.data.LocalGovtDao
import java.lang.reflect.Type
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ProfileLoader(val api: BlogRepository) : CalviTroRepository {
    override suspend fun fetchUserData(needCheckContract: Boolean, email: String?): Any? {

        val apiConfig = api as BlogRepository
        val url = ApiEndpoints.kabupatenAppModulesPath
        val type: Type = ApplicationModuleListToken().type
        val responses = HashMap<LocalGovtDao, ArrayList<ApplicationModuleDao>>()

        // With needCheckContract, the PreferenceStore entry stored under the endpoint path is
        // removed before the fetch runs.
        if (needCheckContract) {
            PreferenceStore.remove(url)
        }

        // Fall back to the default token when no user is logged in
        val token = Ref.ObjectRef<String?>()
        val savedToken = PreferenceStore.getString("USER_TOKEN")
        token.element = savedToken
        if (TextUtils.isEmpty(savedToken)) {
            token.element = ApiUrls.getDefaultToken()
        }

        // The token is held in a Ref so the lambda reads the value chosen above. runBlocking
        // blocks this coroutine's thread until the responses map is filled.
        runBlocking { CacheFetchLambda(apiConfig, url, type, token, email, responses)() }

        val listModule = ArrayList<LocalGovtDomainDao>()
        runBlocking { BuildLocalGovtDomains(responses, listModule)() }

        // An empty list means the fetch produced no local government entries. Sorting is skipped
        // for a single entry, because one entry is already in order.
        return if (listModule.size == 0) {
            withContext(apiConfig.dispatcherProvider().dispatcher()) { ErrorResultLambda()() }
        } else {
            val comparator = ListComparator(2)

            if (listModule.size > 1) {
                Collections.sort(listModule, comparator)
            }

            withContext(apiConfig.dispatcherProvider().dispatcher()) { SuccessResultLambda(listModule)() }
        }
    }
}
