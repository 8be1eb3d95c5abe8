package app.tax.sync

import app.config.PreferenceStore
import retrofit2.Response
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import f5.CacheKeys
import f5.CacheWriter
import messages.ErrorMessages

/*
 * The Java-style names the request classes of this folder read the Retrofit answer and the API
 * DAOs by (getters and fields of the compiled form), pointed at the real members.
 */

/** The raw OkHttp answer (Retrofit's `rawResponse`). */
val Response<*>.response: okhttp3.Response get() = raw()
val Response<*>.raw: okhttp3.Response get() = raw()
val <T> Response<T>.body: T? get() = body()
val Response<*>.errorBody: okhttp3.ResponseBody? get() = errorBody()
val Response<*>.error: okhttp3.ResponseBody? get() = errorBody()
fun okhttp3.Response.isSuccessful(): Boolean = isSuccessful
val okhttp3.Response.errorMessage: String get() = message
val okhttp3.Response.errorCode: Int get() = code
val okhttp3.Response.error: String get() = message

fun BaseApiDao<*>.getMessage(): String? = message
fun BaseApiDao<*>.getData(): Any? = data
fun BaseApiDao<*>.getErrors(): List<BaseErrorDao>? = errors
fun BaseErrorDao.getMessage(): String? = message
fun HttpError.getErrorCode(): Int = errorCode
fun BaseErrorResponseDao.getThrowable(): BaseErrorResponseDao.ThrowableDao? = throwable
fun BaseErrorResponseDao.ThrowableDao?.getDetailMessage(): String = this?.detailMessage.orEmpty()

/** Drops everything the expired session left: the session itself. */
fun PreferenceStore.clearAll() = clearSession()
fun PreferenceStore.clear() = clearToken()
fun PreferenceStore.clearUser() = clearUserData()
fun PreferenceStore.clearProfile() = clearUserData()
operator fun PreferenceStore.get(key: String): String? = getString(key)

/** The signed-in user's profile as stored (USER_DATA). */
fun ErrorMessages.getSavedUser(): String? = PreferenceStore.getString("USER_DATA")
fun UserDomainDao.getEmail(): String? = email

/** The application context, under the name of the compiled singleton field. */
val ValdevelApp.Companion.gsonInstance: com.google.gson.Gson get() = gson
val ValdevelApp.Companion._instance: android.content.Context? get() = context

/** The response cache under the store names the request classes pass (all one preference cache). */
val CacheKeys.Companion.writer: CacheWriter get() = CacheWriter
val CacheKeys.Companion.CACHE_KEY: CacheWriter get() = CacheWriter
val CacheKeys.Companion.DEFAULT: CacheWriter get() = CacheWriter
val CacheKeys.Companion.taxList: CacheWriter get() = CacheWriter
fun CacheWriter.write(store: Int, flags: Int, key: String, json: String?) = write(null, key, json)

/** The EFD request's Authorization value; the text stays as the code gives it (util.CategoryFetcher.decode). */
fun util.CategoryFetcher.buildAuthorization(text: String): String = decode(text)

/** The tax request calls (permohonan pelayanan, SPTPD checks) stand on TaxAttachmentRepository. */
typealias ReportSyncRepository = TaxAttachmentRepository

/** The raw OkHttp answer under the name the attachment requests read it by. */
val Response<*>.httpResponse: okhttp3.Response get() = raw()

/** The response cache CachedListRequest writes an attachment list into (the preference cache). */
val CacheKeys.Companion.apiCache: CacheWriter get() = CacheWriter

fun com.valdevel.core.utils.LocalGovtDomainDao.getKabupatenKotaId(): Int = kabupatenKotaId
