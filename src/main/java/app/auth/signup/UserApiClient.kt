/*
 * Builds the JSON bodies and header maps for account calls and runs each one through
 * BaseRepository.handleRequest as a suspend block. The calls cover OTP request and login, password
 * login, the password-change link, user lookup and password reset. Headers start from the stored
 * USER_TOKEN, and some calls add the app code. Most calls hand the block to a small class that
 * holds this client to reach service and turns the response into an ApiResult with
 * accountCallResult; both login paths then pass the LoginDomainDao to storeLogin. resetPassword
 * does its own work: it needs the user saved as USER_DATA, builds its own URL, and maps the body,
 * error body and exceptions itself.
 */
package app.auth.signup

import android.text.TextUtils
import app.base.BaseRepository
import app.base.R
import app.config.PreferenceStore
import app.domain.TokenRepository
import app.network.api2.UserApi
import result.ApiResult
import text.StringUtils
import app.config.AnalyticsUtils
import com.valdevel.component_base_domain.BooleanDomainDao
import messages.ErrorMessages
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import com.google.android.play.core.assetpacks.MapConverter
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.api.ApiEndpoints
import com.valdevel.domain_user.data.LoginDomainDao
import okhttp3.RequestBody
import result.ApiResult.Success
import app.api.ApiUrls

class UserApiClient(
	val service: UserApi
) : BaseRepository(), TokenRepository {

	suspend fun sendOtp(userIdentifier: String?): ApiResult<String> {
		val json = JSONObject()
		json.put("userIdentifier", userIdentifier)
		val body = json.toString().toRequestBody("application/json".toMediaType())
		// The header map is mutable, because the app-code headers below are added to it.
		val headers = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))

		val appCode = AnalyticsUtils.getAppCode()
		// With no app code, only the token headers are sent. Among the calls here, only sendOtp
		// also adds app=umum.
		if (appCode != null) {
			headers["appcode"] = appCode
			headers["app"] = "umum"
		}
		return handleRequest(
			SendOtpLambda(this, headers, body)
		)
	}

	/**
	 * Logs in with e-mail and password (POST auth/login). On success the token and the user the
	 * server returns are stored as USER_TOKEN and USER_DATA; a refusal is a Failure with the
	 * server's message.
	 */
	suspend fun login(email: String, password: String): ApiResult<BooleanDomainDao> {
		val json = JSONObject()
		json.put("email", email)
		json.put("password", password)
		val body = json.toString().toRequestBody("application/json".toMediaType())
		// Password login sends no header map, unlike the OTP calls.
		return handleRequest(
			LoginLambda(this, body)
		)
	}

	/**
	 * Asks for a password-change link for [email] (POST forgotPasswordUrl); Success carries the
	 * server's yes/no.
	 */
	suspend fun requestPasswordChange(email: String): ApiResult<Boolean> {
		val json = JSONObject()
		json.put("email", email)
		val body = json.toString().toRequestBody("application/json".toMediaType())
		val headers = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
		// Uses the same service call as sendOtp, but with the forgot-password URL and without
		// app-code headers.
		return handleRequest {
			accountCallResult(service.postVerify(ApiEndpoints.forgotPasswordUrl, headers, body))
		}
	}

	suspend fun lookupUser(userIdentifier: String, type: String): ApiResult<UserDomainDao?> {
		// The body and headers are built inside the block, so the token is read when handleRequest
		// runs it.
		return handleRequest(
			LookupUserLambda(userIdentifier, type, this)
		)
	}

	override suspend fun verifyOtp(userIdentifier: String?, otp: String?): ApiResult<LoginDomainDao> {
		val json = JSONObject()
		json.put("userIdentifier", userIdentifier)
		json.put("otp", otp)
		val body = json.toString().toRequestBody("application/json".toMediaType())
		val headers = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))

		val appCode = AnalyticsUtils.getAppCode()
		if (appCode != null) {
			// Only appcode is added here, not the app header that sendOtp sends.
			headers["appcode"] = appCode
		}
		return handleRequest(
			VerifyOtpLambda(this, headers, body)
		)
	}

	suspend fun updateUserProfile(
		fullName: String,
		phone: String,
		email: String,
		userId: String
	): ApiResult<UserDomainDao?> {
		// RegisterEmailLambda takes email first and the client last, which differs from this
		// method's parameter order; keep the two in step when changing either.
		return handleRequest(
			RegisterEmailLambda(email, fullName, phone, userId, this)
		)
	}

	suspend fun updateUserData(
		fcmToken: String,
		appVersion: String,
		deviceId: String,
		userId: String
	): ApiResult<UserDomainDao?> {
		// RegisterUserNameLambda takes deviceId first, then fcmToken and appVersion, which differs
		// from this method's parameter order.
		return handleRequest(
			RegisterUserNameLambda(deviceId, fcmToken, appVersion, userId, this)
		)
	}

	override suspend fun fetchUserById(userId: Int, deviceId: String): ApiResult<Boolean?> {
		val headers = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
		val appCode = AnalyticsUtils.getAppCode()
		if (appCode != null) {
			headers["appcode"] = appCode
		}
		return handleRequest(
			FetchLambda(this, deviceId, headers, userId)
		)
	}

	suspend fun resetPassword(password: String): ApiResult<Boolean> {
		/*ambil data user dari prefs*/
		var data: UserDomainDao? = null
		// A missing, empty or unparsable USER_DATA leaves data null; parse errors are only
		// printed.
		try {
			val userResponse = PreferenceStore.getString("USER_DATA")
			if (!TextUtils.isEmpty(userResponse)) {
				data = ValdevelApp.gson.fromJson(userResponse, UserDomainDao::class.java) as UserDomainDao?
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		// Without a stored user there is no id for the URL. This fails with the default message on
		// the provider's dispatcher and sends no request.
		if (data == null) {
			return withContext(dispatcherProvider().dispatcher()) {
				ApiResult.Failure(
					HttpError(
						Throwable(ErrorMessages.defaultMessage())
					)
				)
			}
		}
		val json = JSONObject()
		json.put("newPassword", password)
		val body = json.toString().toRequestBody("application/json".toMediaType())
		val userID = data.id
		// base URL from prefs, otherwise chosen by build flavour
		var baseUrl = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
		if (TextUtils.isEmpty(baseUrl)) {
			baseUrl = if ("prod" == "dev") {
				"https://testapi.cityapp.example/"
			} else if ("prod" == "demo") {
				"https://demo.api.cityapp.example/"
			} else {
				"https://api.cityapp.example/"
			}
		}
		// For a base of B/ and user id 42, the URL is B/membership/users/42/reset-password.
		val apiUrl = baseUrl + "membership/users/" + userID + "/reset-password"
		val headers = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
		return try {
			val result = service.getBooleanCheck(apiUrl, headers, body)
			val bodyResult = result.body()
			// A success with a body is read generically: the body goes to JSON and back as
			// BaseApiDao, so that data, message and errors can be checked.
			if (result.isSuccessful && bodyResult != null) {

				try {
					val data = ValdevelApp.gson.fromJson(
						ValdevelApp.gson.toJson(bodyResult),
						BaseApiDao::class.java
					) as BaseApiDao<*>?
					if (data != null) {
						if (data.data != null) {
							val msg = data.message
							if (!TextUtils.isEmpty(msg)) {
								// A message that looks like a Java trace, meaning it contains
								// .exception or .java ignoring case (as Foo.java:12 does), is
								// replaced by the default message. The same test is used on the
								// messages below.
								if (("" + msg).contains(
										".exception",
										true
									) || ("" + msg).contains(
										".java",
										true
									)
								) {
									return ApiResult.Failure(
										HttpError(
											Throwable(
												ErrorMessages.defaultMessage()
											)
										)
									)
								}
							}

							// A null mapToDomainModel result throws here, and the catch below
							// turns it into the default-message Failure.
							return ApiResult.Success(bodyResult.mapToDomainModel()!!)
						} else {
							// With no data but a message present, the sanitised message becomes
							// the Failure.
							if (!TextUtils.isEmpty(data.message)) {
								var msg: String? = "" + data.message
								if (msg!!.contains(
										".exception",
										true
									) || msg.contains(
										".java",
										true
									)
								) {
									msg = ErrorMessages.defaultMessage()
								}
								// The Super WhatsApp checks are case-sensitive. A message with
								// number not valid gets the not-found string resource; any other
								// Super WhatsApp message gets the generic failed one.
								if (msg!!.contains("Super WhatsApp", false)) {
									if (msg.contains(
											"number not valid",
											false
										)
									) {
										msg =
											ValdevelApp.context.getString(R.string.error_message_superwa_number_not_found)
									} else {
										msg =
											ValdevelApp.context.getString(R.string.error_message_superwa_failed)
									}
								}
								return ApiResult.Failure(
									HttpError(
										Throwable(msg)
									)
								)
							} else {
								// Without a message, the non-null messages of the errors are
								// joined. Errors a, null and b give a, b; if every message is
								// null, the Failure text is empty.
								if (data.errors != null) {
									val allErrors: ArrayList<String> = ArrayList()
									for (eachError: BaseErrorDao in data.errors!!) {
										val message = eachError.message
										if (message != null) allErrors.add(message)
									}
									return ApiResult.Failure(
										HttpError(
											Throwable(
												allErrors.joinToString(", ")
											)
										)
									)
								} else {
									return ApiResult.Failure(
										HttpError(
											Throwable(
												ErrorMessages.defaultMessage()
											)
										)
									)
								}
							}
						}
					} else {
						return ApiResult.Failure(
							HttpError(
								Throwable(
									ErrorMessages.defaultMessage()
								)
							)
						)
					}
				} catch (e: java.lang.Exception) {
					// Any exception while re-reading or mapping the body gives the default
					// message.
					return ApiResult.Failure(
						HttpError(
							Throwable(
								ErrorMessages.defaultMessage()
							)
						)
					)
				}
			}

			// This branch needs an error body. A failed response without one, or a success with a
			// null body, falls to the default message at the end.
			return if (!result.isSuccessful && result.errorBody() != null) {
				val error = HttpError(
					Throwable(result.message()),
					result.code()
				)
				// A 401 ends the session: the stored token and user data are cleared before the
				// session-expired Failure is returned.
				if (error.errorCode == 401) {
					PreferenceStore.clearToken()
					PreferenceStore.clearUserData()
					return ApiResult.Failure(
						HttpError(
							Throwable(
								ErrorMessages.sessionExpiredMessage()
							)
						)
					)
				}
				var codeMessage: String? = ErrorMessages.defaultMessage()
				try {
					// The HttpError is turned to JSON and read back as BaseErrorResponseDao to
					// reach the Throwable's detailMessage, which holds result.message(). If that
					// message is empty or trace-like, or the parse throws, the default message
					// stays.
					val err = ValdevelApp.gson.fromJson(
						ValdevelApp.gson.toJson(error),
						BaseErrorResponseDao::class.java
					) as BaseErrorResponseDao
					if (err.throwable != null && !TextUtils.isEmpty(err.throwable?.detailMessage)) {
						codeMessage = err.throwable?.detailMessage
						if (TextUtils.isEmpty(codeMessage) || ("" + codeMessage).contains(
								".exception", true
							)
							|| ("" + codeMessage).contains(".java", true)
						) {
							codeMessage = ErrorMessages.defaultMessage()
						}
					}
				} catch (e: java.lang.Exception) {
					e.printStackTrace()
				}
				ApiResult.Failure(
					HttpError(
						Throwable(
							codeMessage
						)
					)
				)
			} else {
				ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
			}
		} catch (e: java.lang.Exception) {
			// Exceptions thrown in the try, such as from the network call, keep their own message
			// unless it looks like a trace.
			return ApiResult.Failure(
				HttpError(
					Throwable(
						if (StringUtils.contains(
								e.message,
								".exception",
								true
							) || StringUtils.contains(
								e.message, ".java", true
							)
						) ErrorMessages.defaultMessage() else e.message
					)
				)
			)
		}
	}
}

/**
 * Posts the e-mail and password to loginUrl. A login the server accepts stores the session and
 * gives Success(true); otherwise the Failure carries the server's message.
 */
class LoginLambda(
    private val repository: UserApiClient,
    private val body: RequestBody
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val response = repository.service.postLogin(ApiEndpoints.loginUrl, body)
        val result = accountCallResult(response)
        if (result is Success<*>) {
            // The cast holds only if accountCallResult wraps a LoginDomainDao for this response.
            // storeLogin runs before Success is returned.
            storeLogin(result.value as LoginDomainDao, repository.service)
            // The message is read again from the raw body, so it is null when the body has none.
            return Success(BooleanDomainDao(true, response.body()?.message))
        }
        // Any non-success result goes back unchanged.
        return result
    }
}

/**
 * Asks the server to send an OTP to the identifier in the body (POST otpRequestUrl); Success
 * carries the server's message.
 */
class SendOtpLambda(
    private val repository: UserApiClient,
    private val headers: Map<String, String>,
    private val body: RequestBody
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val response = repository.service.postVerify(ApiEndpoints.otpRequestUrl, headers, body)
        val result = accountCallResult(response)
        // A null message becomes an empty string.
        return if (result is Success<*>) Success(response.body()?.message.orEmpty()) else result
    }
}

/**
 * Logs in with the identifier and the OTP in the body (POST otpLoginUrl). An accepted OTP stores
 * the session, like a password login, and Success carries the LoginDomainDao.
 */
class VerifyOtpLambda(
    private val repository: UserApiClient,
    private val headers: Map<String, String>,
    private val body: RequestBody
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val response = repository.service.postLoginWithHeaders(ApiEndpoints.otpLoginUrl, headers, body)
        val result = accountCallResult(response)
        // The result is returned as it is; storeLogin runs only on Success.
        if (result is Success<*>) storeLogin(result.value as LoginDomainDao, repository.service)
        return result
    }
}

/**
 * Asks whether an account exists for the identifier, looked up as [type] ("email" or "phone"):
 * POST membership/users/check; Success carries the server's yes/no.
 */
class LookupUserLambda(
    private val userIdentifier: String,
    private val type: String,
    private val repository: UserApiClient
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val json = JSONObject()
        json.put("userIdentifier", userIdentifier)
        json.put("type", type)
        val body = json.toString().toRequestBody("application/json".toMediaType())
        val headers = MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN"))
        // Uses ApiUrls.BASE_URL, not the URL_TARGET_FENDADOR_API preference that resetPassword
        // reads.
        return accountCallResult(
            repository.service.postCheckPhone(ApiUrls.BASE_URL + "membership/users/check", headers, body)
        )
    }
}
