package result

import com.valdevel.component_base_domain.HttpError

/**
 * The outcome of a request to the back end: the mapped [Success] value, a [Failure] with the
 * error to show, or [ApiLoading] when no answer is available yet.
 */
sealed class ApiResult<out T> {

    /**
     * A request that answered with [value]; [data] reads the same value.
     */
    class Success<out T>(val value: T) : ApiResult<T>() {
        val data: T get() = value
    }

    /**
     * A failed request; [error] holds the throwable whose message is shown to the user.
     */
    class Failure(val error: HttpError) : ApiResult<Nothing>()

    /**
     * A request that has not answered yet, with the [message] to show meanwhile.
     */
    class ApiLoading(val message: String) : ApiResult<Nothing>()

    companion object {
        /** A [Failure] under the name the Result-style request lambdas build it by. */
        @JvmStatic
        fun Error(error: HttpError): ApiResult<Nothing> = Failure(error)
    }
}
