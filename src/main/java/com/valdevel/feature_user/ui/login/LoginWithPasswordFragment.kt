/*
 * Runs a login screen of its own, not based on BaseLoginFragment but following the same steps on
 * the fragment_login_with_password binding. An email passed in the arguments prefills the field,
 * and the Google account chooser can fill it too. The other taps go to the register, Gmail
 * register and forgot-password listeners. A valid login tap registers a LoginStateHandler on the
 * shared view model's loginResult and launches LoginCoroutine, and onDestroyView clears the view
 * model's results.
 */
package com.valdevel.feature_user.ui.login

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.addTextChangedListener
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_user.R
import com.valdevel.feature_user.databinding.FragmentLoginWithPasswordBinding
import app.fragment.actions.ViewBindingProperty
import app.login.LoginCoroutine
import app.login.LoginStateHandler
import app.login.PasswordForgotClickListener
import app.login.PasswordGmailRegisterClickListener
import app.login.PasswordRegisterClickListener
import org.koin.android.ext.android.inject
import symevio.report.ui.FragmentLinkSpan

class LoginWithPasswordFragment : BaseAppFragment() {


    val binding by ViewBindingProperty(FragmentLoginWithPasswordBinding::bind)

    val requestCode = 90913

    /**
     * Prefilled from the arguments in onInitialize and replaced by the submitted email in
     * validateInput.
     */
    @JvmField
    var email: String? = null

    val viewModel: LoginViewModel by inject()

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_with_password
    }

    override fun onInitialize() {
        // requireArguments throws if the fragment has no arguments. If there are arguments but no
        // pass_data key, email stays null and the field starts empty.
        if (requireArguments().containsKey(getString(R.string.pass_data))) {
            email = requireArguments().getString(
                getString(R.string.pass_data)
            )
        }
    }

    override fun onInitData() {}

    /**
     * Handles only a RESULT_OK with data for this fragment's request code. The account name is
     * used only if it is non-empty and in email form; otherwise an error message is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val selectedAccountName = data.getStringExtra(
                    AccountManager.KEY_ACCOUNT_NAME
                )

                if (!TextUtils.isEmpty(selectedAccountName) && Patterns.EMAIL_ADDRESS.matcher(
                        selectedAccountName
                    ).matches()
                ) {
                    binding.editText.setText(selectedAccountName)
                } else {
                    showErrorMessage(getString(R.string.email_not_found))
                }
            }
        }
    }

    override fun onViewReady() {
        // The prefilled text is set before the watcher is added, so no close icon appears until
        // the field changes.
        if (!TextUtils.isEmpty(email)) binding.editText.setText(email)
        binding.editText.addTextChangedListener { text ->
            if (text.isNullOrEmpty()) {
                binding.editText.setCompoundDrawables(null, null, null, null)
            } else {

                // mutate() keeps bound changes on this copy of the drawable, away from other users
                // of the resource.
                val clearDrawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_close,
                    null
                )?.mutate()

                clearDrawable?.apply {
                    // Bounds are needed because setCompoundDrawablesRelative does not size the
                    // drawable itself.
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }

                binding.editText.setCompoundDrawablesRelative(
                    null,
                    null,
                    clearDrawable,
                    null
                )
            }
        }

        val spannable =
            SpannableStringBuilder(getString(R.string.term_service))

        val color =
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_1
            )

        // Characters 36 up to 75 of term_service get the primary colour and the link span below.
        // The string must be at least 75 characters long, or setSpan throws.
        spannable.setSpan(
            ForegroundColorSpan(color),
            36,
            75,
            0
        )

        spannable.setSpan(
            FragmentLinkSpan(this@LoginWithPasswordFragment, 13),
            36,
            75,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.termsTextView.text = spannable

        // Without LinkMovementMethod, taps on clickable spans in the text are not delivered.
        binding.termsTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onStart() {
        super.onStart()
        showActionBar(null, null, BaseActivity.defaultTitle)
    }

    override fun setupListeners() {
        // Opens the system account chooser, limited to com.google accounts; the pick returns
        // through onActivityResult.
        binding.imageView.onClick {
            startActivityForResult(
                AccountManager.newChooseAccountIntent(
                    null,
                    null,
                    arrayOf("com.google"),
                    "Select your email ID",
                    null,
                    null,
                    null
                ),
                requestCode
            )
        }

        binding.buttonSecond.onClick {
            validateInput()
        }

        binding.buttonFirst.setOnClickListener(PasswordGmailRegisterClickListener(binding.buttonFirst, this))

        binding.buttonThird.setOnClickListener(PasswordRegisterClickListener(binding.buttonThird, this))

        // Passes the current field text, when it is an email, to the forgot-password screen.
        binding.textView.setOnClickListener(PasswordForgotClickListener(binding.textView, this))
    }

    /**
     * Both fields are checked each time, with old errors cleared first, so every current error
     * shows together.
     */
    fun validateInput() {
        var isEmailValid = true
        val isPasswordValid: Boolean

        binding.editText.error = null
        if (TextUtils.isEmpty(binding.editText.text)) {
            binding.editText.error = getString(R.string.mandatory)
            isEmailValid = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.editText.text.toString()).matches()) {
            binding.editText.error = getString(R.string.wrong_format_email)
            isEmailValid = false
        } else {
            isEmailValid = true
        }

        binding.passwordInput.error = null
        when {
            TextUtils.isEmpty(binding.passwordInput.text) -> {
                isPasswordValid = false
                binding.passwordInput.setError(getString(R.string.mandatory))
            }

            // Reads as (length ?: 0) < 8, so a 7-character password is rejected and an 8-character
            // one passes.
            binding.passwordInput.text?.length ?: 0 < 8 -> {
                isPasswordValid = false
                binding.passwordInput.error =
                    getString(R.string.password_validation_min_character)
            }

            else -> {
                isPasswordValid = true
            }
        }

        if (isPasswordValid && isEmailValid) {
            email = binding.editText.text.toString()
            with(viewModel) {
                // The handler is registered before the coroutine starts, so it is in place when
                // the login result is posted.
                loginResult.observeOnce(this@LoginWithPasswordFragment, LoginStateHandler(this@LoginWithPasswordFragment, 1))

                launchCoroutine {
                    LoginCoroutine(
                        this,
                        email.orEmpty(),
                        binding.passwordInput.text.toString()
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // Drops the view model's pending results before the view is torn down.
        viewModel.clearState()
        super.onDestroyView()
    }
}
