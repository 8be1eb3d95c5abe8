/*
 * Runs the login screen shared by its subclasses. A subclass supplies the layout binding, and
 * onViewReady copies that binding's views into the lateinit fields, styles the login button and
 * the terms text, and adds a clear icon to the email field. setupListeners wires the buttons. The
 * account chooser started from closeIcon returns through onActivityResult and fills the email
 * field. A login tap runs validateInput, which, when both fields pass, registers a
 * LoginStateHandler on the injected LoginViewModel's loginResult and launches LoginCoroutine;
 * onDestroyView clears the view model's results.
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
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.addTextChangedListener
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_user.R
import app.binding.LoginBinding as FragmentLoginLayoutBinding
import com.google.android.material.textfield.TextInputEditText
import app.login.ForgotPasswordClickListener
import app.login.GmailRegisterClickListener
import app.login.LoginCoroutine
import app.login.LoginStateHandler
import app.login.RegisterClickListener
import org.koin.android.ext.android.inject
import symevio.report.ui.FragmentLinkSpan

abstract class BaseLoginFragment : BaseAppFragment() {

    /**
     * Request code for the account chooser; onActivityResult ignores results that carry any other
     * code.
     */
    val requestCode = 90913

    lateinit var headerView: TextView
    lateinit var termsView: TextView
    lateinit var closeIcon: ImageView
    lateinit var emailField: EditText
    lateinit var passwordField: TextInputEditText
    lateinit var loginButton: Button
    lateinit var forgotPasswordView: TextView
    lateinit var registerButton: Button
    lateinit var guestButton: Button
    @JvmField
    var email: String? = null

    val viewModel: LoginViewModel by inject()

    override fun onInitialize() {}

    override fun onInitData() {}

    /**
     * Subclasses return the binding of their own layout, and onViewReady reads every view field
     * from it, so the binding must be usable by the time onViewReady runs.
     */
    abstract fun getLoginBinding(): FragmentLoginLayoutBinding

    /**
     * Final, so subclasses cannot change it. Only a RESULT_OK with data for this fragment's
     * request code is handled, so a cancelled chooser does nothing.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val selectedAccountName = data.getStringExtra(
                    AccountManager.KEY_ACCOUNT_NAME
                )

                // The chosen account name is used only if it is non-empty and in email form;
                // otherwise an error message is shown and the field keeps its old text.
                if (!TextUtils.isEmpty(selectedAccountName) && Patterns.EMAIL_ADDRESS.matcher(
                        selectedAccountName
                    ).matches()
                ) {
                    emailField.setText(selectedAccountName)
                } else {
                    showErrorMessage(getString(R.string.email_not_found))
                }
            }
        }
    }

    override fun onViewReady() {
        // Every lateinit view field is assigned here, so setupListeners and validateInput must not
        // run before this block, or they throw UninitializedPropertyAccessException.
        with(getLoginBinding()) {
            headerView = tvPoweredBy
            termsView = tvTermService
            closeIcon = ivGoogle
            emailField = tvEmail
            passwordField = tvPassword
            loginButton = btnLogin
            forgotPasswordView = tvForgotPassword
            registerButton = btnRegister
            guestButton = btnGmailRegister
        }

        // With the blue primary theme the login button is restyled per app variant
        if (ContextCompat.getColor(
                requireContext(),
                R.color.primary_1
            ) == ContextCompat.getColor(requireContext(), R.color.blue_1)
        ) {
            // Compares the singleAppKabKotId integer resource with 107. A match gets an orange
            // tint with black text, and any other value gets a green tint; if the primary colour
            // is not blue, the button keeps its layout style.
            if (ValdevelApp.instance.resources.getInteger(
                    R.integer.singleAppKabKotId
                ) == 107
            ) {
                loginButton.backgroundTintList = ContextCompat.getColorStateList(
                    ValdevelApp.instance,
                    R.color.orange_1
                )
                loginButton.setTextColor(
                    ContextCompat.getColor(
                        ValdevelApp.instance,
                        R.color.black_1
                    )
                )
            } else {
                loginButton.backgroundTintList = ContextCompat.getColorStateList(
                    ValdevelApp.instance,
                    R.color.green_1
                )
            }
        }

        // The header is only ever shown here, never hidden, so its default visibility comes from
        // the layout.
        if (isMultipleMode()) headerView.visibility = View.VISIBLE

        // While the email field has text, the close drawable sits at its end; once the field is
        // empty, all compound drawables are removed.
        emailField.addTextChangedListener { text ->
            if (text.isNullOrEmpty()) {
                emailField.setCompoundDrawables(null, null, null, null)
            } else {

                // mutate() gives this field its own drawable state, so setting bounds does not
                // alter other users of the same resource.
                val clearDrawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_close,
                    null
                )?.mutate()

                clearDrawable?.apply {
                    // setCompoundDrawablesRelative uses bounds that are already set, so without
                    // this the icon would have zero size.
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }

                emailField.setCompoundDrawablesRelative(null, null, clearDrawable, null)
            }
        }

        val spannable =
            SpannableStringBuilder(getString(R.string.term_service))

        val color =
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_1
            )

        // Characters 36 up to 75 of the term_service string get the primary colour here and the
        // link span below. The string must be at least 75 characters long, or setSpan throws.
        spannable.setSpan(
            ForegroundColorSpan(color),
            36,
            75,
            0
        )

        spannable.setSpan(
            FragmentLinkSpan(this@BaseLoginFragment, 12),
            36,
            75,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        termsView.text = spannable

        // Without LinkMovementMethod, the text view does not pass taps on to clickable spans in
        // its text.
        termsView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Both fields are checked on every call, so both errors can show at once. Each error is
     * cleared first, so a corrected field loses its old message.
     */
    fun validateInput() {
        var isEmailValid = true
        val isPasswordValid: Boolean

        emailField.error = null
        if (TextUtils.isEmpty(emailField.text)) {
            emailField.error = getString(R.string.mandatory)
            isEmailValid = false
        } else if (Patterns.EMAIL_ADDRESS.matcher(emailField.text.toString()).matches()) {
            isEmailValid = true
        } else {
            emailField.error = getString(R.string.wrong_format_email)
            isEmailValid = false
        }

        passwordField.error = null
        when {
            TextUtils.isEmpty(passwordField.text) -> {
                isPasswordValid = false
                passwordField.setError(getString(R.string.mandatory))
            }

            // Elvis binds tighter than <, so this reads (length ?: 0) < 8: a 7-character password
            // gets the minimum-length error, while an 8-character one passes.
            passwordField.text?.length ?: 0 < 8 -> {
                isPasswordValid = false
                passwordField.setError(getString(R.string.password_validation_min_character))
            }

            else -> {
                isPasswordValid = true
            }
        }

        if (isPasswordValid && isEmailValid) {
            // The submitted email is kept for the register link, which passes it on.
            email = emailField.text.toString()
            with(viewModel) {
                // The handler is registered before the coroutine is launched, so it is already in
                // place when the login result is posted.
                loginResult.observeOnce(this@BaseLoginFragment, LoginStateHandler(this@BaseLoginFragment, 0))

                launchCoroutine {
                    LoginCoroutine(
                        this,
                        email.orEmpty(),
                        passwordField.text.toString()
                    )
                }
            }
        }
    }

    /**
     * Final, so every subclass shares this wiring. The account chooser lists only accounts of type
     * com.google.
     */
    final override fun setupListeners() {
        closeIcon.onClick {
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

        loginButton.onClick {
            validateInput()
        }

        guestButton.setOnClickListener(GmailRegisterClickListener(guestButton, this))

        registerButton.setOnClickListener(RegisterClickListener(registerButton, this))

        forgotPasswordView.setOnClickListener(ForgotPasswordClickListener(forgotPasswordView, this))
    }

    override fun onDestroyView() {
        // Drops the view model's pending login, register and logout results before the view is
        // torn down.
        viewModel.clearState()
        super.onDestroyView()
    }
}
