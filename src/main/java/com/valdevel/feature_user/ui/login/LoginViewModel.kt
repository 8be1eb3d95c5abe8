package com.valdevel.feature_user.ui.login

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_user.R
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.SingleEventLiveData
import coroutines.defaultCoroutineContext
import usecase.AuthUseCase
import kotlin.coroutines.CoroutineContext

/**
 * Shared by the login fragments. Each result is a SingleEventLiveData carrying the screen state
 * (IdleState while loading, then Success, ErrorState or EmptyState) that the coroutines post.
 */
class LoginViewModel(
    val userUseCase: AuthUseCase,
) : BaseViewModel() {
    val errorLiveData = SingleEventLiveData<FragmentConstants?>()
    val loginResult = SingleEventLiveData<FragmentConstants?>()
    val registerResult = SingleEventLiveData<FragmentConstants?>()
    val logoutResult = SingleEventLiveData<FragmentConstants?>()

    /**
     * Drops the results not yet delivered, so a screen that comes back does not act on an old
     * one (observers skip the null).
     */
    fun clearState() {
        loginResult.value = null
        registerResult.value = null
        logoutResult.value = null
    }

    /** Called as the login screen's view goes away: its pending results are dropped. */
    fun onDestroy() {
        clearState()
    }

    /**
     * postValue lets this run off the main thread. The message comes from the application
     * instance, so no fragment context is needed.
     */
    fun setError() {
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
