/*
 * Fetches a merchant list from url with service.dataSource.getEfdMerchant and turns the outcome
 * into a Success or a Failure. The request carries an Authorization header, the platform type and
 * the app version name. On a successful body, data is mapped to the domain model, cached under
 * CacheKeys.taxList and cacheKey when the list is non-empty, and returned. Otherwise the body
 * message decides the result. Error responses clear stored user data on 401 or give a cleaned
 * error message, and any exception becomes a Failure.
 */
package app.tax.sync

import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import util.CategoryFetcher
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import f5.CacheKeys
import f5.CacheWriter
import messages.ErrorMessages
import result.ApiResult.Failure
import result.ApiResult.Success
import text.StringUtils as SafeText
import text.StringUtils
import app.config.PreferenceStore
import java.util.HashMap

/**
 * Lambda for fetching a list from the API with caching.
 *
 * Handles API response parsing and caches the result.
 */
internal class FetchAndCacheLambda(
    private val service: TaxRemoteRepository,
    private val url: String,
    private val cacheKey: String
) {
    suspend operator fun invoke(): Any {
        val headers = HashMap<String, String>()
        // The Authorization value comes from CategoryFetcher.buildAuthorization; this request does
        // not use the stored user token.
        headers["Authorization"] = CategoryFetcher.buildAuthorization("+MaXiwWTY+U8qieYH4BVdcbfzh1SOtS4BT3kxdEAjAWXi3BhohkghhZ6zHs4FkPT")
        headers["platformType"] = "android"
        // A missing package name is logged and gives null, so the lookup never aborts the request.
        val versionName = try {
            val packageManager = ValdevelApp.context.packageManager
            packageManager.getPackageInfo(ValdevelApp.context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("VersionUtil", "Error getting version name", e)
            null
        }
        // String interpolation turns a null version into the literal text "null" rather than
        // leaving the header out.
        headers["platformVersion"] = "$versionName"
        try {
            val apiResp = service.dataSource.getEfdMerchant(url, headers)
            // A successful response with a null body skips both branches and falls to the final
            // else, which returns the default message.
            if (apiResp.raw.isSuccessful() && apiResp.body != null) {
                val result = apiResp.body
                try {
                    // The body is serialized and re-read as BaseApiDao only to look at its data
                    // and message; a null parse returns the default failure at once.
                    val baseApiDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(result), BaseApiDao::class.java) as BaseApiDao<*>?
                        ?: return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                    if (baseApiDao.data != null) {
                        // If the mapped model is not a List, the cast throws, and the catch below
                        // turns that into the default failure. An empty list is still returned as
                        // Success but is never cached, so an earlier cached list is not replaced.
                        val remoteTaxList = result.mapToDomainModel() as List<*>
                        if (remoteTaxList.size > 0) {
                            CacheWriter.write(CacheKeys.taxList, cacheKey, ValdevelApp.gson.toJson(remoteTaxList))
                        }
                        return Success(result.mapToDomainModel())
                    }
                    if (!TextUtils.isEmpty(baseApiDao.message)) {
                        val message = "" + baseApiDao.message
                        // With no data, a message containing "Success" still counts as success and
                        // is mapped. Any other non-empty message becomes the Failure text.
                        if (StringUtils.contains(message, "Success", true)) {
                            return Success(result.mapToDomainModel())
                        } else {
                            return Failure(HttpError(Throwable(message)))
                        }
                    }
                    return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                } catch (ex: Exception) {
                    return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
                }
            } else if (!apiResp.raw.isSuccessful() && apiResp.error != null) {
                // This default stays in place unless a usable detail message is found below.
                var message: String? = ErrorMessages.defaultMessage()
                val error = HttpError(Throwable(apiResp.raw.errorMessage), apiResp.raw.errorCode)
                // A 401 clears all preferences and user data before returning the session-expired
                // message.
                if (error.errorCode == 401) {
                    PreferenceStore.clearAll()
                    PreferenceStore.clearUserData()
                    return Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }
                try {
                    // The HttpError is sent through Gson into BaseErrorResponseDao to read
                    // throwable.detailMessage. A parse failure is only printed, and the default
                    // message is kept.
                    val apiErrorDao = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(error), BaseErrorResponseDao::class.java) as BaseErrorResponseDao
                    if (apiErrorDao.throwable != null && !TextUtils.isEmpty(apiErrorDao.throwable?.detailMessage)) {
                        message = apiErrorDao.throwable?.detailMessage
                        // Detail text mentioning ".exception" or ".java" is swapped for the
                        // default message, so such text never reaches the Failure.
                        if (TextUtils.isEmpty(message) || StringUtils.contains("" + message, ".exception", true) || StringUtils.contains("" + message, ".java", true)) {
                            message = ErrorMessages.defaultMessage()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Failure(HttpError(Throwable(message)))
            } else {
                return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
            }
        } catch (which: Exception) {
            // Exceptions from the request or the header setup end here. Their message is passed on
            // unless it mentions ".exception" or ".java". A null message is passed on unchanged.
            var which2: String? = which.message
            if (SafeText.contains(which2, ".exception", true) || SafeText.contains(which2, ".java", true)) {
                which2 = ErrorMessages.defaultMessage()
            }
            return Failure(HttpError(Throwable(which2)))
        }
    }
}
