package app.auth.signup

import app.config.PreferenceStore
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.LoginDomainDao
import f5.DomainMapper
import messages.ErrorMessages
import result.ApiResult.Failure
import result.ApiResult.Success
import retrofit2.Response
import app.api.ApiUrls
import app.network.api2.UserApi
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * The outcome of an account call: Success with the mapped payload, or Failure with the server's
 * message (from the envelope, or from an error body's "message"), else the general error.
 */
internal fun accountCallResult(response: Response<out BaseApiDao<*>>): Any {
    val body = response.body()
    if (response.isSuccessful && body != null && body.data != null) {
        return Success((body as DomainMapper).mapToDomainModel())
    }
    var message = body?.message
    if (message.isNullOrEmpty()) {
        message = try {
            ValdevelApp.gson.fromJson(response.errorBody()?.string(), BaseApiDao::class.java)?.message
        } catch (e: Exception) {
            null
        }
    }
    return Failure(HttpError(Throwable(if (message.isNullOrEmpty()) ErrorMessages.defaultMessage() else message), response.code()))
}

/**
 * Keeps the session a login answered with: its token as USER_TOKEN and its user as USER_DATA.
 * The session then begins: the push token Firebase gave (FcmTokenListener) goes on the user's
 * first profile (PATCH membership/users/{id}, SyncUserProfileLambda).
 */
internal suspend fun storeLogin(login: LoginDomainDao, service: UserApi) {
    PreferenceStore.put("USER_TOKEN", login.token)
    PreferenceStore.put("USER_DATA", login.user?.let { ValdevelApp.gson.toJson(it) })
    coroutineScope {
        FetchUserProfileLambda(UserRepository(service), ApiUrls.BASE_URL + "membership/users/" + login.user?.id,
            UserDomainTypeToken().type, Ref.ObjectRef(), Ref.ObjectRef())(this)
    }
}
