package com.valdevel.feature_user.ui.changePassword

import android.text.TextUtils
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_user.databinding.FragmentChangePasswordBinding
import com.valdevel.feature_user.ui.login.LoginViewModel
import app.fragment.actions.ViewBindingProperty
import app.login.ChangePasswordRequest
import app.password.ChangePasswordBindingFactory
import app.password.ChangePasswordCloseListener
import app.password.ChangePasswordSubmitListener
import app.password.LoginViewModelInitializer
import app.password.PasswordStateObserver
import app.ui.layout.LayoutIds
import app.resources.StringResources as LocalizedStrings
import text.StringUtils

open class ChangePasswordFragment : BaseAppFragment() {
    
    private val bindingDelegate = ViewBindingProperty(ChangePasswordBindingFactory)
    
    var pendingNavigation = false
    
    private val loginViewModel: Lazy<LoginViewModel> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, LoginViewModelInitializer(this, null, null))

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_change_password
    }

    override fun onInitData() {

    }
    
    override fun onFragmentReady() {
        // A submit that passes validation clears pendingNavigation, so this only leaves the screen
        // when the flag is set elsewhere.
        if (pendingNavigation) {
            navigateUp()
        }
    }

    override fun onStart() {
        super.onStart()
        // The title is reapplied on every onStart, including returns from another screen.
        navigate(getString(LocalizedStrings.reset_password), null, 0)
    }
    
    val binding: FragmentChangePasswordBinding get() = bindingDelegate.bind(this)

    override fun onInitialize() {
    }

    override fun setupListeners() {
        val button = binding.button
        button.setOnClickListener(ChangePasswordSubmitListener(button, this))
        getImageView()?.let { view -> view.setOnClickListener(ChangePasswordCloseListener(view, this)) }
    }
    
    fun submitForm() {
        val message = getString(LocalizedStrings.mandatory)

        // Reset errors.
        binding.emailInput.error = null
        binding.passwordInput.error = null

        var valid = true
        if (TextUtils.isEmpty(binding.emailInput.text)) {
            binding.emailInput.error = message
            valid = false
        }
        // A blank passwordInput gets an error here. The remaining checks run only when both fields
        // are filled.
        if (TextUtils.isEmpty(binding.passwordInput.text)) {
            binding.passwordInput.error = message
        } else if (valid) {
            // emailInput is trimmed in place, so the length check, the pattern and the submitted
            // value all use the trimmed text.
            binding.emailInput.setText(StringUtils.trim(binding.emailInput.text))
            // Rules: at least 8 characters, then a pattern requiring a lowercase letter, an
            // uppercase letter, a digit, one listed symbol and no whitespace. For example,
            // "Abcdef1!" passes, while "abcdef1!" fails for lacking an uppercase letter.
            if (binding.emailInput.text.length < 8) {
                binding.emailInput.error = getString(LocalizedStrings.password_validation)
            } else if (!binding.emailInput.text.toString()
                    .matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[!@#\$%^&*()_+\\-=\\[\\]{};:|,.<>?])(?!.*\\s).+$".toRegex())
            ) {
                binding.emailInput.error = getString(LocalizedStrings.password_validation)
            } else if (binding.emailInput.text.toString() != binding.passwordInput.text.toString()) {
                // The mismatch error goes on passwordInput, the confirmation field, once
                // emailInput is already valid.
                binding.passwordInput.error = getString(LocalizedStrings.password_confirmation_validation)
            } else {
                pendingNavigation = false

                val edPass = binding.emailInput.text.toString()
        
                // The observer is attached before the request is launched, so a result posted by
                // the request has a receiver.
                loginViewModel.value.also { loginViewModel ->
                    loginViewModel.logoutResult.observe(
                        this,
                        PasswordStateObserver(
                            1,
                            this,
                            ChangePasswordFragment::class.java,
                            "handleChangePasswordState",
                            "handleChangePasswordState(Lcom/valdevel/component_base_feature/ViewState;)V",
                            0
                        )
                    )
                    loginViewModel.launchRequest(ChangePasswordRequest(loginViewModel, edPass, null))
                }
            }
        }

    }
}
