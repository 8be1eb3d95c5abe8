/*
 * Validates a typed-email registration form and drives the OTP steps that follow. validateForm
 * checks every field and marks errors inline. Only when all checks pass does it reset the step
 * state and start an OTP login for the email through LoginByOtpCoroutine, observing errorLiveData
 * once; otherwise it shows a sheet or a generic message. submitRegistration sends the fields
 * through requestRegistrationOtp and observes registerResult once. onFragmentReady uses submitted
 * and currentStep to reopen the OTP screen or back out, and both navigation helpers store the OTP
 * details in PreferenceStore before opening the OTP link.
 */
package com.valdevel.feature_user.ui.registration

import app.fragment.actions.ViewBindingProperty
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.util.Patterns
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_user.R
import com.valdevel.feature_user.databinding.FragmentRegistrationBinding
import com.valdevel.feature_user.ui.login.LoginViewModel
import app.config.PreferenceStore
import org.koin.androidx.viewmodel.ext.android.viewModel
import otp.OtpAttemptTracker
import app.registration.RegistrationBackClickListener
import app.registration.RegistrationNextClickListener
import app.registration.RegistrationStateHandler
import app.registration.UnitLambda
import app.registration.requestRegistrationOtp
import app.login.LoginByOtpCoroutine

class RegistrationFragment : BaseAppFragment() {

    private val bindingDelegate = ViewBindingProperty(FragmentRegistrationBinding::bind)
    var email: String? = null
    private var passData: String? = null
    private val viewModel: LoginViewModel by viewModel()
    private val otpSenderType = 2
    private val registrationViewModel: RegistrationViewModel by viewModel()
    /**
     * validateForm resets these to false and stepEmail before each OTP request; onFragmentReady
     * acts only while submitted is true.
     */
    var submitted = false
    var currentStep = 0
    val stepEmail = 1
    val stepOtp = 2
    val stepPassword = 3

    override fun getLayoutId(): Int = R.layout.fragment_registration
    override fun initData() {}

    /**
     * stepOtp reopens the OTP screen for the email property as a login, stepPassword for the email
     * field's text as a registration, and any other step, stepEmail included, backs out.
     */
    override fun onFragmentReady() {
        if (submitted) {
            when (currentStep) {
                stepOtp -> navigateToOtpWithEmail()
                stepPassword -> navigateToOtp(binding.editEmail.text.toString(), getString(R.string.register))
                else -> navigateUp()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        navigate(null, null, BaseActivity.DEFAULT_TOOLBAR_TYPE)
    }

    override fun onInitialize() {
        if (requireArguments().containsKey(getString(R.string.pass_data))) {
            passData = requireArguments().getString(getString(R.string.pass_data))
        }
    }

    override fun initView() {
        binding.editName.setText(passData)
        addSheetCallback()
    }

    /**
     * Only the name check sets isValid to true; the email and phone checks can only clear it.
     * Password errors never touch it but keep control out of the innermost branch, the only path
     * that starts a request, so they fall through to the error display.
     */
    fun validateForm() {
        val mandatory = getString(R.string.mandatory)
        var isValid: Boolean
        binding.editName.error = null
        if (TextUtils.isEmpty(binding.editName.text)) {
            binding.editName.error = mandatory
            isValid = false
        } else {
            isValid = true
        }

        binding.editEmail.error = null
        if (TextUtils.isEmpty(binding.editEmail.text)) {
            binding.editEmail.error = mandatory
            isValid = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.editEmail.text).matches()) {
            binding.editEmail.error = getString(R.string.wrong_format_email)
            isValid = false
        } else {
            email = binding.editEmail.text.toString()

            // Gmail addresses have to use the Gmail registration
            if (email?.contains("gmail", true) == true || email?.contains("googlemail", true) == true) {
                binding.editEmail.error = getString(R.string.please_use_regist_with_gmail)
                email = null
                isValid = false
            } else {
                // Check if the email domain is disposable
                val disposableDomains = resources.getStringArray(R.array.disposable_email)
                for (domain in disposableDomains) {
                    // Each disposable_email entry is matched the same way, and the loop stops at
                    // the first hit.
                    if (email?.contains(domain, true) == true) {
                        binding.editEmail.error = getString(R.string.please_use_real_email)
                        email = null
                        isValid = false
                        break
                    }
                }
            }
        }

        binding.editPhone.error = null
        if (TextUtils.isEmpty(binding.editPhone.text)) {
            binding.editPhone.error = mandatory
            isValid = false
        } else if (binding.editPhone.text.length < 5 || !PhoneNumberUtils.isGlobalPhoneNumber(binding.editPhone.text.toString())) {
            binding.editPhone.error = getString(R.string.phone_number_min_five_digit)
            isValid = false
        }
        binding.editPassword.error = null
        binding.editConfirmPassword.error = null
        // Records only whether the password is filled; when it is empty the length, pattern and
        // match checks are skipped, though an empty confirmation is still flagged.
        var isDone = true
        if (TextUtils.isEmpty(binding.editPassword.text)) {
            binding.editPassword.error = mandatory
            isDone = false
        }
        if (TextUtils.isEmpty(binding.editConfirmPassword.text)) {
            binding.editConfirmPassword.error = mandatory
        } else if (isDone) {
            // Trimming first means leading or trailing spaces neither count toward the
            // eight-character minimum nor fail the no-whitespace rule.
            binding.editPassword.setText(binding.editPassword.text.trim())
            binding.editConfirmPassword.setText(binding.editConfirmPassword.text.trim())
            // The pattern needs a lowercase letter, an uppercase letter, a digit and one of the
            // listed symbols, with no whitespace: Abcdefg1! passes, abcdefg1! fails for lack of an
            // uppercase letter.
            if (binding.editPassword.text.length < 8) binding.editPassword.error =
                getString(R.string.password_validation)
            else if (!"^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[!@#$%^&*()_+\\-=\\[\\]{};:|,.<>?])(?!.*\\s).+$".toRegex()
                    .matches(binding.editPassword.text.toString())
            ) binding.editPassword.error = getString(R.string.password_validation)
            else if (binding.editPassword.text.toString() != binding.editConfirmPassword.text.toString()) binding.editConfirmPassword.error =
                getString(R.string.password_confirmation_validation) else if (isValid) {
                submitted = false
                currentStep = stepEmail
                // The observer is attached before launching, and the email is copied to a local so
                // the coroutine uses the value validated here.
                viewModel.errorLiveData.observeOnce(this, RegistrationStateHandler(this, 2))
                val registrationEmail = email
                viewModel.launchCoroutine { LoginByOtpCoroutine(viewModel, registrationEmail.orEmpty(), otpSenderType)() }
                return
            }
        }

        // Only the email error chooses the dialog: a Gmail or disposable rejection gets a sheet
        // even if other fields failed, and any other failure gets the generic message; with no
        // email error the template yields the text null.
        val errorEmail = binding.editEmail.error
        if ("$errorEmail" == getString(R.string.please_use_regist_with_gmail)) {
            showSheet(R.drawable.img_action_restricted,
                getString(R.string.sorry),
                errorEmail.toString(),
                getString(R.string.close),
                UnitLambda.NOOP)
        } else if ("$errorEmail" == getString(R.string.please_use_real_email)) {
            showSheet(R.drawable.img_action_restricted,
                getString(R.string.sorry),
                errorEmail.toString(),
                getString(R.string.close),
                UnitLambda.NOOP_ALT)
        } else {
            showErrorMessage(getString(R.string.please_fill_mandatory))
        }

    }

    /**
     * Runs no validation and reads the email straight from the field, so whatever is typed is
     * sent; the observer is attached before launching.
     */
    fun submitRegistration() {
        registrationViewModel.registerResult.observeOnce(this, RegistrationStateHandler(this@RegistrationFragment, 1))
        val registrationEmail = binding.editEmail.text.toString()
        val name = binding.editName.text.toString()
        val phone = binding.editPhone.text.toString()
        val password = binding.editPassword.text.toString()
        registrationViewModel.launchCoroutine {
            requestRegistrationOtp(registrationViewModel, phone, registrationEmail, name, password)
        }
    }

    val binding get() = bindingDelegate.bind(this)

    /**
     * Skipped when the fragment has no view; any exception while storing or navigating is printed
     * and swallowed, so the user sees no message.
     */
    fun navigateToOtp(username: String, actionType: String) {
        try {
            view?.let {
                PreferenceStore.put("USER_OTP_EMAIL", username)
                PreferenceStore.put("OTP_SENDER_TYPE", otpSenderType.toString())
                PreferenceStore.put("OTP_ACTION_TYPE", actionType)
                OtpAttemptTracker.updateOtpAttempts()
                navigateToUri(true, Uri.parse(getString(R.string.feature_user_otp) + username))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as navigateToOtp but with the login action and the email property; a null email ends
     * the URI with the text null.
     */
    fun navigateToOtpWithEmail() {
        try {
            view?.let {
                PreferenceStore.put("USER_OTP_EMAIL", email)
                PreferenceStore.put("OTP_SENDER_TYPE", otpSenderType.toString())
                PreferenceStore.put("OTP_ACTION_TYPE", getString(R.string.login))
                OtpAttemptTracker.updateOtpAttempts()
                navigateToUri(true, Uri.parse(getString(R.string.feature_user_otp) + email))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initClickListener() {
        binding.buttonRegister.setOnClickListener(
            RegistrationBackClickListener(
                binding.buttonRegister, this
            )
        )
        headerView()?.let { view ->
            view.setOnClickListener(
                RegistrationNextClickListener(
                    view,
                    this
                )
            )
        }
    }
}
