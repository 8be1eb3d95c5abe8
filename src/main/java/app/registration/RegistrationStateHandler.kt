/*
 * Maps each view state of a registration flow to UI calls on a fragment passed as Any, choosing
 * the fragment type and branch by kind. An idle state shows the overlay, while success, error and
 * empty states first hide it. Those states then show a result sheet, an error with a retry action,
 * or a no-internet sheet. In the Gmail branch the retry actions call submitRegistration, and in
 * the other branches they call validateForm. In the email-check branch, a non-true result or a
 * "not registered" error goes straight to submitRegistration, which chains the check into
 * registration.
 */
package app.registration

import app.config.PreferenceStore
import com.valdevel.feature_user.R.drawable as ActionImages
import app.resources.StringResources as LocalizedStrings
import app.util.maskEmail
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.FragmentConstants as ViewState
import com.valdevel.feature_user.ui.registration.GmailRegistrationFragment
import com.valdevel.feature_user.ui.registration.RegistrationFragment
import otp.OtpAttemptTracker

/**
 * Handles [ViewState] updates of a registration request and updates the UI of [receiver].
 *
 * - `kind` 0: [GmailRegistrationFragment], registration without OTP.
 * - `kind` 1: [RegistrationFragment], registration.
 * - any other `kind`: [RegistrationFragment], check of an already registered email.
 */
class RegistrationStateHandler(private val receiver: Any, private val kind: Int) : (ViewState) -> Unit {
    override fun invoke(state: ViewState): Unit {
        when (kind) {
            0 -> {
            // The cast throws ClassCastException unless the handler was built with kind 0 and a
            // GmailRegistrationFragment receiver.
            val fragment = receiver as GmailRegistrationFragment
            when (state) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.hideOverlay()
                    // Only a Boolean true counts as success; false, null or any other value leads
                    // to the generic error with a retry.
                    if (state.value == true) {
                        // This is set true on success, while the duplicate-email path below sets
                        // it false.
                        fragment.emailValidationFailed = true
                        fragment.showSheet(
                            ActionImages.img_action_success,
                            fragment.getString(LocalizedStrings.register_success),
                            fragment.getString(LocalizedStrings.please_login_with_username_and_password),
                            fragment.getString(LocalizedStrings.login)
                        ) {
                            fragment.resetActivity()
                        }
                    } else {
                        fragment.showErrorWithRetry(Throwable(fragment.getString(LocalizedStrings.error_message_something_went_wrong_please_try_again))) {
                            fragment.submitRegistration()
                        }
                    }
                }

                is ErrorState -> {
                    fragment.hideOverlay()
                    // The match needs the trailing space. A null error or null message makes the
                    // check false and leads to the retry branch.
                    if (state.error?.message?.contains("duplicate ") == true) {
                        //Email already registered, don't show retry
                        fragment.emailValidationFailed = false
                        fragment.showMessage(fragment.getString(LocalizedStrings.email_has_been_registered_desc))
                    } else {
                        fragment.showErrorWithRetry(state.error) {
                            fragment.submitRegistration()
                        }
                    }
                }

                is EmptyState -> {
                    fragment.hideOverlay()
                    // This action calls submitRegistration directly rather than validateForm.
                    fragment.showNoInternetSheet { fragment.submitRegistration() }
                }
            }
        }
            1 -> {
            // Kind 1 and every other kind both cast to RegistrationFragment, so a mismatched
            // receiver throws ClassCastException.
            val fragment = receiver as RegistrationFragment
            when (state) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.hideOverlay()
                    if (state.value == true) {
                        // Marks the form submitted and sets currentStep to stepPassword before the
                        // email is saved and the sheet is shown.
                        fragment.submitted = true
                        fragment.currentStep = fragment.stepPassword

                        //Save email for OTP
                        PreferenceStore.putString(
                            "USER_OTP_EMAIL",
                            fragment.binding.editEmail.text.toString()
                        )

                        // The attempt is counted as soon as success arrives, not when the sheet's
                        // action runs.
                        OtpAttemptTracker.updateOtpAttempts()

                        fragment.showSheet(
                            ActionImages.img_action_success,
                            fragment.getString(LocalizedStrings.register_success),
                            fragment.getString(LocalizedStrings.register_success_desc),
                            fragment.getString(LocalizedStrings.next)
                        ) {
                            // The email is read from the field again when the action runs,
                            // separately from the value saved above.
                            fragment.resetActivity()
                            //Navigate to OTP
                            fragment.navigateToOtp(
                                fragment.binding.editEmail.text.toString(),
                                fragment.getString(LocalizedStrings.register)
                            )
                        }
                    } else {
                        // Retry reruns validateForm here, whereas the Gmail branch calls
                        // submitRegistration.
                        fragment.showErrorWithRetry(Throwable(fragment.getString(LocalizedStrings.error_message_something_went_wrong_please_try_again))) {
                            fragment.validateForm()
                        }
                    }
                }

                is ErrorState -> {
                    fragment.hideOverlay()
                    fragment.showErrorWithRetry(state.error) {
                        fragment.validateForm()
                    }
                }

                is EmptyState -> {
                    fragment.hideOverlay()
                    fragment.showNoInternetSheet { fragment.validateForm() }
                }
            }
        }
            else -> {
            val fragment = receiver as RegistrationFragment
            when (state) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.hideOverlay()
                    if (state.value == true) {
                        fragment.submitted = true
                        // On this path currentStep is set to stepOtp instead of stepPassword.
                        fragment.currentStep = fragment.stepOtp
                        fragment.showSheet(
                            ActionImages.img_action_success,
                            fragment.getString(LocalizedStrings.email_has_been_registered),
                            fragment.getString(
                                LocalizedStrings.otp_has_been_sent_desc,
                                maskEmail(fragment.email)
                            ),
                            fragment.getString(LocalizedStrings.next)
                        ) {
                            fragment.resetActivity()
                            //Navigate to OTP with existing email
                            fragment.navigateToOtpWithEmail()
                        }
                    } else {
                        // Any result other than true submits the registration at once, without
                        // showing a sheet or message.
                        fragment.submitRegistration()
                    }
                }

                is ErrorState -> {
                    fragment.hideOverlay()
                    // The error is turned into a string (its toString, or "null"). A
                    // case-insensitive "User is not registered" match goes on to registration
                    // instead of showing an error.
                    if ("${state.error}".contains("User is not registered", ignoreCase = true)) {
                        fragment.submitRegistration()
                    } else {
                        fragment.showErrorWithRetry(state.error) {
                            fragment.validateForm()
                        }
                    }
                }

                is EmptyState -> {
                    fragment.hideOverlay()
                    // Loss of connectivity retries through validateForm, the same as other errors
                    // in this branch.
                    fragment.showNoInternetSheet { fragment.validateForm() }
                }
            }
        }
        }
    }
}
