package com.valdevel.feature_user.ui.login

/**
 * The outcome of a use case as the login screens observe it.
 */
abstract class BaseUseCase {
    sealed class Result<out T, out E> {
        data class Success<out T>(val data: T) : Result<T, Nothing>()
        data class Failure<out E>(val error: E) : Result<Nothing, E>()
    }
}
