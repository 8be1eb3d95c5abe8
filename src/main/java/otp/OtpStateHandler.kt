/*
 * Turns view-state updates into UI reactions on an OtpFragment, with the kind given at
 * construction picking one of three branches. Each branch shows the overlay on IdleState and hides
 * it on the other handled states. For login verification, success clears timers and navigates, and
 * errors or empty states retry verifyOtp. For OTP sending, a non-empty token clears the field,
 * records an attempt, starts the countdown and may open a WhatsApp link, while failures retry
 * requestOtp. The third branch rebuilds the fragment's views whatever the outcome.
 */
package otp

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.api.ApiUrls
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_user.ui.otp.OtpFragment
import kotlin.text.replace
import app.resources.StringResources as LocalizedStrings
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.FragmentConstants as ViewState

class OtpStateHandler(
    private val fragment: OtpFragment,
    private val kind: Int
) : (ViewState) -> Unit {

    /**
     * As a (ViewState) -> Unit, an instance can be passed wherever such a callback is expected; it
     * only forwards to handleState.
     */
    override fun invoke(state: ViewState) {
        handleState(state)
    }

    // kind 0: login state, 1: OTP state, otherwise: WhatsApp OTP state
    fun handleState(state: ViewState) {
        val requestState = state

        when (kind) {
            0 -> {
                if (requestState is IdleState) {
                    fragment.showOverlay()
                } else if (requestState is Success) {
                    fragment.hideOverlay()
                    fragment.clearTimers()
                    val uri = Uri.parse(fragment.getString(LocalizedStrings.feature_selected_main_location))

                    // Navigation is skipped when the fragment has no view, so a success that
                    // arrives while no view exists does nothing beyond clearing the overlay and
                    // timers.
                    if (fragment.view != null) {
                        fragment.navigateToUri(true, uri)
                    }
                } else if (requestState is ErrorState) {
                    fragment.hideOverlay()
                    fragment.showErrorWithRetry(requestState.error) {
                        fragment.verifyOtp()
                    }
                } else if (requestState is EmptyState) {
                    fragment.hideOverlay()
                    fragment.showNoInternetSheet {
                        fragment.verifyOtp()
                    }
                }
            }

            1 -> {
                if (requestState is IdleState) {
                    fragment.showOverlay()
                } else if (requestState is Success) {
                    fragment.hideOverlay()
                    val actionValue = requestState.value

                    // OtpJwtRequest posts an empty string when the user lookup returns false, so a
                    // null or empty value goes to the else branch as a generic error with a retry.
                    if (!(actionValue as CharSequence?).isNullOrEmpty()) {
                        fragment.binding.etOtp.setText(null as CharSequence?)
                        fragment.updateDescription()
                        // Each successful send counts as an attempt and lengthens the stored wait
                        // before the next resend.
                        OtpAttemptTracker.updateOtpAttempts()

                        fragment.startCountdown()
                        val jWTKey = actionValue as String

                        // The WhatsApp link opens only when the fragment's chance count equals
                        // WA_LINK_OTP_TYPE and it holds a non-empty link template.
                        if (
                            fragment.chanceCount == ApiUrls.WA_LINK_OTP_TYPE &&
                            !TextUtils.isEmpty(fragment.waLinkTemplate)
                        ) {
                            val context = ValdevelApp.appContext

                            // appContext must be set before this runs, or the !! throws.
                            val appName = context!!.getString(LocalizedStrings.app_name)
                            // Every occurrence of each placeholder is replaced case-sensitively.
                            // For example, the template "x?t={{hasilJWT}}&a={{namaAplikasi}}" with
                            // token "abc" and app name "App" becomes "x?t=abc&a=App".
                            val textWithJwt =
                                fragment.waLinkTemplate.replace(
                                "{{hasilJWT}}",
                                jWTKey,
                                false
                            )
                            val finalText =
                                textWithJwt.replace(
                                "{{namaAplikasi}}",
                                appName,
                                false
                            )

                            // ACTION_VIEW hands the built URI to whichever app handles that link.
                            fragment.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(finalText))
                            )
                        }
                    } else {
                        val retryAction: () -> Unit = {
                            fragment.requestOtp()
                        }
                        fragment.showErrorWithRetry(
                            Throwable(
                                fragment.getString(
                                    LocalizedStrings.error_message_something_went_wrong_please_try_again
                                )
                            )
                        ) { retryAction() }
                    }
                } else if (requestState is ErrorState) {
                    fragment.hideOverlay()
                    val retryAction: () -> Unit = {
                        fragment.requestOtp()
                    }
                    fragment.showErrorWithRetry(requestState.error) { retryAction() }
                } else if (requestState is EmptyState) {
                    fragment.hideOverlay()
                    fragment.showNoInternetSheet {
                        fragment.requestOtp()
                    }
                }
            }

            else -> {
                // Whatever the result of the WhatsApp OTP type request, initViews runs once the
                // overlay is hidden.
                if (requestState is IdleState) {
                    fragment.showOverlay()
                } else if (requestState is Success) {
                    fragment.hideOverlay()
                    fragment.initViews()
                } else if (requestState is ErrorState) {
                    fragment.hideOverlay()
                    fragment.initViews()
                } else if (requestState is EmptyState) {
                    fragment.hideOverlay()
                    fragment.initViews()
                }
            }
        }
    }
}
