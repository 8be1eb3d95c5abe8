package app.login

import com.valdevel.feature_user.ui.login.LoginViewModel
import common.CoroutineDelay
import runnables.ThreadRunnable
import ui.LoadingIndicator

/**
 * Posts loading, waits 100 ms, then starts ThreadRunnable on a new thread without joining it.
 */
internal suspend fun ThreadStartCoroutine(receiver: LoginViewModel, email: String, type: Int) {
    LoadingIndicator.postLoading(receiver.errorLiveData)
    CoroutineDelay.delay(100L)
    Thread(ThreadRunnable(receiver, email, type, 2)).start()
}
