package app.login

import com.valdevel.feature_user.ui.login.LoginViewModel
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.delay
import ui.LoadingIndicator

/**
 * Posts loading, waits 100 ms, then on a new thread (not joined) asks Firebase for the device's
 * messaging token; LoginCompleteListener then stores it and requests the OTP.
 */
internal suspend fun ThreadStartCoroutine(receiver: LoginViewModel, email: String, type: Int) {
    LoadingIndicator.postLoading(receiver.errorLiveData)
    delay(100L)
    Thread {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(LoginCompleteListener(receiver, email, type))
    }.start()
}
