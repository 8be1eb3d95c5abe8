/*
 * Loads blog lists, blog categories and two regional lists, and creates or updates blog posts as
 * multipart form requests. Each read builds a key from the endpoint path plus its query values and
 * hands that key, a Gson type token and a request lambda to fetchWithCache. The category read
 * parses the raw response itself, writes non-empty lists through CacheWriter and turns server
 * messages into user-facing errors. All methods read shared PreferenceStore entries: USER_TOKEN
 * for the auth header, SELECTED_AREA for the area id, and URL_TARGET_FENDADOR_API for the API
 * base. SELECTED_AREA must be stored before createBlog or updateBlog is called.
 */
package app.blog.repository

import android.content.Context
import android.text.TextUtils
import app.config.PreferenceStore
import app.constants2.ApiEndpoints
import app.network2.BlogApi
import f5.CacheKeys
import f5.CacheWriter
import base.R
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_utils.data.BlogCategoryDomainDao
import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.domain_utils.data.KecamatanDomainDao
import com.valdevel.domain_utils.data.KelurahanDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import app.api.ApiUrls
import kotlinx.coroutines.runBlocking
import messages.ErrorMessages
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import result.ApiResult
import result.ApiResult.Failure
import result.ApiResult.Success
import java.io.File

/**
 * Calls the unqualified helpers fetchWithCache and executeApiCall; their results are returned
 * unchanged, except in fetchCategories, which builds its own ApiResult inside the lambda.
 */
class BlogRepository(
    val api: BlogApi
) : CacheKeys(), KoinComponent {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val context: Context by inject()

    suspend fun fetchBlogs(
        page: Int,
        limit: Int,
        status: Int,
        isSameUser: Boolean
    ): ApiResult<List<BlogDomainDao>> {
        // The bare path is both the request target and the prefix of the per-query cache key.
        val cacheKey = ApiEndpoints.blogPath

        if (isSameUser) {
            // Clears only the entry stored under the bare path, not the suffixed per-query key
            // built below.
            PreferenceStore.remove(cacheKey)
        }

        // Example: status 12, page 1, limit 10 gives "<blogPath>_12_1_10", so each filter and page
        // combination gets its own entry.
        val queryCacheKey = "${cacheKey}_${status}_${page}_${limit}"

        var token = PreferenceStore.getString("USER_TOKEN")
        // TextUtils.isEmpty is true for both null and "", so a missing token also falls back to
        // the default token.
        if (TextUtils.isEmpty(token)) {
            token = ApiUrls.getDefaultToken()
        }

        return fetchWithCache(
            queryCacheKey,
            BlogListType().type
        ) {
            // The unsuffixed path is the request target, while the suffixed key is used only for
            // caching. status is the local government's kabupatenKotaId.
            executeApiCall<List<BlogDomainDao>> {
                // The sort argument is the fixed string "-id", and the filter is built from
                // status, e.g. status 12 gives "kabupatenKotaId|eq|12".
                api.getBlogs(cacheKey, MapConverter.toHashMap(token), page, limit, "-id", "kabupatenKotaId|eq|$status")
            }
        }
    }

    suspend fun fetchCategories(): ApiResult<List<BlogCategoryDomainDao>> {
        val cacheKey = ApiEndpoints.blogCategoryPath
        // Example: "blog-categories" becomes "blog_categories"; the request itself still uses the
        // unchanged path.
        val cleanedCacheKey = cacheKey.replace("-", "_") // replace hyphens
        return fetchWithCache(
            cleanedCacheKey,
            BlogCategoryListType().type
        ) {
            try {
                // Unlike fetchBlogs, there is no default-token fallback here; the stored
                // USER_TOKEN is passed as it is, even when empty.
                val response = api.getBlogCategories(
                    cacheKey,
                    MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        try {
                            // Round-trips the body through Gson into BaseApiDao, so data, message
                            // and errors can be read whatever the body's declared type.
                            val apiDao = ValdevelApp.gson.fromJson(
                                ValdevelApp.gson.toJson(body),
                                BaseApiDao::class.java
                            )
                            // The checks run in a fixed order: data present gives Success, then a
                            // message gives Failure with that message, then the errors list, then
                            // the default message.
                            if (apiDao != null) {
                                if (apiDao.data != null) {
                                    val message = apiDao.message
                                    // Server stack-trace style messages are not shown to the user
                                    if (!TextUtils.isEmpty(message) && "$message".contains(".exception", true)
                                        || "$message".contains(".java", true)
                                    ) {
                                        return@fetchWithCache Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                                    }
                                    // If mapToDomainModel does not return a List, the cast throws,
                                    // and the inner catch turns that into the default-message
                                    // Failure.
                                    val list = body.mapToDomainModel() as List<*>
                                    // An empty list is still returned as Success but is not
                                    // written to the cache.
                                    if (list.size > 0) {
                                        CacheWriter.save(
                                            CacheKeys.cacheStorage,
                                            cleanedCacheKey,
                                            ValdevelApp.gson.toJson(list)
                                        )
                                    }
                                    // Maps the body a second time for the returned value; the
                                    // cached JSON comes from the first mapping.
                                    return@fetchWithCache Success(body.mapToDomainModel())
                                }
                                if (!TextUtils.isEmpty(apiDao.message)) {
                                    var errorMessage = "${apiDao.message}"
                                    // This match ignores case, so ".Exception" and ".JAVA" are
                                    // also replaced by the default message.
                                    if (errorMessage.contains(".exception", true) || errorMessage.contains(".java", true)) {
                                        errorMessage = ErrorMessages.defaultMessage()
                                    }
                                    // This match is case-sensitive: only the exact text "Super
                                    // WhatsApp" selects one of the two localized messages, and
                                    // "number not valid" picks the not-found one.
                                    if (errorMessage.contains("Super WhatsApp", false)) {
                                        errorMessage = if (errorMessage.contains("number not valid", false)) {
                                            ValdevelApp.context.getString(R.string.error_message_superwa_number_not_found)
                                        } else {
                                            ValdevelApp.context.getString(R.string.error_message_superwa_failed)
                                        }
                                    }
                                    return@fetchWithCache Failure(HttpError(Throwable(errorMessage)))
                                }
                                if (apiDao.errors != null) {
                                    val errorMessages = ArrayList<String>()
                                    // Entries with a null message are skipped. Example: messages
                                    // "a", null and "b" give "a, b".
                                    for (errorDao in apiDao.errors as List<BaseErrorDao>) {
                                        val message = errorDao.message
                                        if (message != null) {
                                            errorMessages.add(message)
                                        }
                                    }
                                    return@fetchWithCache Failure(
                                        HttpError(Throwable(errorMessages.joinToString(", ")))
                                    )
                                }
                                // Reached when data, message and errors are all absent.
                                return@fetchWithCache Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                            }
                            return@fetchWithCache Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        } catch (e: Exception) {
                            return@fetchWithCache Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                        }
                    }
                }
                // A non-2xx response reaches this point only when it carries an error body. A 2xx
                // response with a null body and a non-2xx response without an error body both fall
                // through to the final Failure.
                if (!response.isSuccessful && response.errorBody() != null) {
                    val httpError = HttpError(Throwable(response.message()), response.code())
                    if (httpError.errorCode == 401) {
                        // Unauthorized: drop the stored session
                        PreferenceStore.clearSession()
                        PreferenceStore.clearUserData()
                        return@fetchWithCache Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                    }
                    // Starts with the default message; it is replaced only when a non-empty
                    // detailMessage is found below.
                    var errorMessage: String? = ErrorMessages.defaultMessage()
                    try {
                        // Serializes the HttpError and reads it back as BaseErrorResponseDao to
                        // get at the wrapped throwable's detailMessage.
                        val errorResponse = ValdevelApp.gson.fromJson(
                            ValdevelApp.gson.toJson(httpError),
                            BaseErrorResponseDao::class.java
                        )
                        if (errorResponse.throwable != null &&
                            !TextUtils.isEmpty(errorResponse.throwable!!.detailMessage)
                        ) {
                            errorMessage = errorResponse.throwable!!.detailMessage
                            if (TextUtils.isEmpty(errorMessage) || "$errorMessage".contains(".exception", true)
                                || "$errorMessage".contains(".java", true)
                            ) {
                                errorMessage = ErrorMessages.defaultMessage()
                            }
                        }
                    } catch (e: Exception) {
                        // If parsing fails, the stack trace is printed and the default message is
                        // kept.
                        e.printStackTrace()
                    }
                    return@fetchWithCache Failure(HttpError(Throwable(errorMessage)))
                }
            } catch (e: Exception) {
                // Covers exceptions thrown by the call or by the checks above. A null message
                // passes through as null, and stack-trace style text becomes the default message.
                val message = e.message
                val errorMessage =
                    if (message?.contains(".exception", true) == true || message?.contains(".java", true) == true) {
                        ErrorMessages.defaultMessage()
                    } else {
                        message
                    }
                return@fetchWithCache Failure(HttpError(Throwable(errorMessage)))
            }
            // Fallback for paths that returned nothing above.
            Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
        }
    }

    suspend fun fetchCachedItems(kabupatenId: Int): ApiResult<List<KecamatanDomainDao>> {
        val kabupatenWilayahPath = ApiEndpoints.kabupatenWilayahPath
        var targetCacheKey: String
        // Example: kabupatenId 35 gives "<kabupatenWilayahPath>_35".
        targetCacheKey = "${kabupatenWilayahPath}_${kabupatenId}"

        return fetchWithCache(
            targetCacheKey,
            KecamatanListType().type
        ) {
            KecamatanListFetcher(this, kabupatenWilayahPath, kabupatenId, targetCacheKey).fetch()
        }
    }

    suspend fun fetchKecamatans(page: Int, tagOut: String): ApiResult<List<KelurahanDomainDao>> {
        val kabupatenAppModulesPath = ApiEndpoints.kabupatenAppModulesPath
        var baseUrlTarget = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
        // Check if the targetUrl is null or empty, and provide a default base URL
        if (TextUtils.isEmpty(baseUrlTarget)) {
            // Both conditions compare fixed string literals that never match, so the else URL is
            // the one assigned.
            baseUrlTarget = when {
                "prod" == "dev" -> "https://testapi.cityportal.example/"
                "prod" == "demo" -> "https://demo.api.cityportal.example/"
                else -> "https://api.cityportal.example/" // Default URL for production
            }
        }

        // The page argument becomes the path segment between "kabupaten-kotas/" and "/kecamatans",
        // e.g. page 7 puts 7 there.
        val targetUrl = "${baseUrlTarget}revenue/tax/kabupaten-kota/wilayah-mappings/kabupaten-kotas/${page}/kecamatans"

        // The cache key is the full request URL plus tagOut, so changing the stored base URL also
        // changes the key.
        val queryCacheKey = "${targetUrl}_${tagOut}"

        return fetchWithCache(
            queryCacheKey,
            KelurahanListType().type
        ) {
            KelurahanListFetcher(this, targetUrl, tagOut, queryCacheKey).fetch()
        }
    }

    suspend fun createBlog(
        blogCategoryId: Int,
        title: String,
        content: String,
        tags: ArrayList<String>,
        status: Int,
        imagePath: String
    ): ApiResult<BlogDomainDao?> {
        // --- Prepare other form body parts (TextBody) ---
        val requestDataParts = hashMapOf<String, RequestBody>().apply {
            put("blogCategoryId", blogCategoryId.toTextBody())
            put("title", title.toTextBody())
            put("content", content.toTextBody())
            // Tags are joined with two spaces, e.g. ["news", "city"] becomes "news  city".
            put("tags", tags.joinToString("  ").toTextBody())
            put("status", status.toTextBody())
            // SELECTED_AREA is expected to hold a LocalGovtDomainDao as JSON.
            val selectedArea = PreferenceStore.getString("SELECTED_AREA")
            val selectedAreaObject: LocalGovtDomainDao? =
                if (!TextUtils.isEmpty(selectedArea)) {
                    try {
                        ValdevelApp.gson.fromJson(selectedArea, LocalGovtDomainDao::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A parse failure only prints the stack trace and leaves the area null.
                        null
                    }
                } else null
            // If SELECTED_AREA is empty or unparsable, this !! throws a NullPointerException out
            // of createBlog before any request is sent.
            put("kabupatenKotaId", selectedAreaObject!!.kabupatenKotaId.toTextBody())
        }

        // --- Prepare file part (MultipartBody.Part) ---
        val file = File(imagePath)
        // The file is not opened here; a missing file shows up only when OkHttp writes the request
        // body.
        val fileRequestBody =
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // Sent as the form field "file", using the local file name as the upload name.
        val imagePart = MultipartBody.Part.createFormData(
            "file",
            file.name,
            fileRequestBody
        )

        // The cast is unchecked, so a result of another data type is not detected here.
        @Suppress("UNCHECKED_CAST")
        val result = BlogRequestLambda(this, requestDataParts, imagePart)() as ApiResult<BlogDomainDao?>
        if (result is Success) {
            val createdBlog: BlogDomainDao? = result.data
        }
        return result
    }

    /**
     * [createBlog] as SuspendCallContinuation resumes it, with values that may be missing: a null
     * title, content or tag list goes out empty.
     */
    suspend fun fetchData(
        blogCategoryId: Int,
        title: String?,
        content: String?,
        tags: ArrayList<String>?,
        status: Int,
        imagePath: String?
    ): ApiResult<BlogDomainDao?> =
        createBlog(blogCategoryId, title.orEmpty(), content.orEmpty(), tags ?: arrayListOf(), status, imagePath.orEmpty())

    suspend fun updateBlog(
        blogId: Int,
        blogCategoryId: Int,
        title: String,
        content: String,
        tags: ArrayList<String>,
        status: Int,
        imagePath: String
    ): ApiResult<BlogDomainDao?> {
        // --- Prepare other form body parts (TextBody) ---
        val requestDataParts = hashMapOf<String, RequestBody>().apply {
            // Same fields and encoding as createBlog, so both requests send the same text parts.
            put("blogCategoryId", blogCategoryId.toTextBody())
            put("title", title.toTextBody())
            put("content", content.toTextBody())
            val tagList = ArrayList<String>()
            runBlocking {
                tagList.addAll(tags)
            }
            put("tags", tags.joinToString("  ").toTextBody())
            put("status", status.toTextBody())
            val selectedArea = PreferenceStore.getString("SELECTED_AREA")
            var selectedAreaObject: LocalGovtDomainDao? = null
            if (!TextUtils.isEmpty(selectedArea)) {
                try {
                    val parsedArea: LocalGovtDomainDao? =
                        ValdevelApp.gson.fromJson(selectedArea, LocalGovtDomainDao::class.java)
                    if (parsedArea != null) {
                        selectedAreaObject = parsedArea
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Has the same precondition as createBlog: with no parseable SELECTED_AREA, this
            // throws a NullPointerException before the request.
            put("kabupatenKotaId", selectedAreaObject!!.kabupatenKotaId.toTextBody())
        }

        // --- Attach a file part only when the image is not already hosted on the API ---
        var imagePart: MultipartBody.Part? = null
        // The base URL is resolved the same way as in fetchKecamatans, and the literal comparison
        // always yields the else URL.
        var baseUrlTarget = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
        // Check if the targetUrl is null or empty, and provide a default base URL
        if (TextUtils.isEmpty(baseUrlTarget)) {
            baseUrlTarget = when {
                "prod" == "dev" -> "https://testapi.cityportal.example/"
                "prod" == "demo" -> "https://demo.api.cityportal.example/"
                else -> "https://api.cityportal.example/" // Default URL for production
            }
        }

        // A case-sensitive substring test: a path that contains the resolved base URL is treated
        // as a remote image, and imagePart stays null.
        if (!imagePath.contains("$baseUrlTarget", false)) {
            val imageFile = File(imagePath)
            val requestFile =
                imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            imagePart = MultipartBody.Part.createFormData(
                "file",
                imageFile.name,
                requestFile
            )
        }

        // Targets the blog path plus the id, e.g. blogId 42 gives "<blogPath>/42". The call passes
        // imagePart even when it is null.
        val result = executeApiCall<BlogDomainDao?> {
            api.postBlogWithFile(
                "${ApiEndpoints.blogPath}/$blogId",
                MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")),
                requestDataParts,
                imagePart
            )
        }
        if (result is Success) {
            val updatedBlog: BlogDomainDao? = result.data
        }
        return result
    }

    /**
     * Formats the number in decimal, e.g. 5 becomes "5", and sends it as a plain-text part.
     */
    private fun Int.toTextBody(): RequestBody = "$this".toTextBody()

    /**
     * Every non-file form field is encoded as text/plain through this helper.
     */
    private fun String.toTextBody(): RequestBody = toRequestBody("text/plain".toMediaTypeOrNull())

}
