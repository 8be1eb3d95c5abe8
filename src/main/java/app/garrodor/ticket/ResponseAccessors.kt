package app.garrodor.ticket

import okhttp3.ResponseBody
import retrofit2.Response

// The Retrofit / OkHttp response parts under the names the ticket request lambdas read them by.

/** The raw HTTP response (status, message, code). */
internal val <T> Response<T>.response: okhttp3.Response get() = raw()

/** The error body of a failed call, or null. */
internal val <T> Response<T>.error: ResponseBody? get() = errorBody()

/** The HTTP status message and code of the raw response. */
internal val okhttp3.Response.errorMessage: String get() = message

internal val okhttp3.Response.errorCode: Int get() = code

internal val okhttp3.Response.error: String get() = message
