package com.valdevel.feature_user.ui.login

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_user.R
import com.google.gson.JsonObject
import app.fragment.actions.ErrorState
import app.fragment.actions.SingleEventLiveData
import coroutines.defaultCoroutineContext
import usecase.AuthUseCase
import kotlin.coroutines.CoroutineContext

/**
 * Shared by the login fragments. Each result is a SingleEventLiveData carrying a
 * BaseUseCase.Result.
 */
class LoginViewModel(
    val userUseCase: AuthUseCase,
) : BaseViewModel() {
    val errorLiveData = SingleEventLiveData<ErrorState?>()
    val loginResult = SingleEventLiveData<BaseUseCase.Result<JsonObject?, Throwable>>()
    /**
     * The only result whose value may be null.
     */
    val registerResult = SingleEventLiveData<BaseUseCase.Result<JsonObject?, Throwable>?>()
    val logoutResult = SingleEventLiveData<BaseUseCase.Result<JsonObject?, Throwable>>()

    /**
     * postValue lets this run off the main thread. The message comes from the application
     * instance, so no fragment context is needed.
     */
    internal fun setError() {
        errorLiveData.postValue(
            ErrorState(
                Throwable(
                    ValdevelApp.instance.getString(
                        R.string.error_message_something_went_wrong_please_try_again,
                    )
                )
            )
        )
    }

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()
}
