/*
 * Checks a new password and its repeated entry, sends the change through a shared LoginViewModel,
 * and turns each result state into an overlay, sheet or toast. submitForm subscribes
 * handleChangePasswordState to the view model's logoutResult and launches a ChangePasswordRequest,
 * but only when every field check passes. The pendingNavigation flag links the request to
 * navigation: a successful result sets it, and onFragmentReady closes the screen when it finds it
 * set.
 */
package com.valdevel.feature_user.ui.changePassword

import android.text.TextUtils
import com.valdevel.component_base_feature.BaseAppFragment
import app.binding.TextInputFormBinding as FragmentChangePasswordBinding
import com.valdevel.feature_user.ui.login.LoginViewModel
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty
import app.login.ChangePasswordRequest
import app.password.ChangePasswordCloseListener
import app.password.ChangePasswordSubmitListener
import app.viewmodel.ViewModelResolver
import app.ui.layout.LayoutIds
import app.resources.StringResources as LocalizedStrings
import text.StringUtils

open class ChangePasswordFragment : BaseAppFragment() {
    
    private val bindingDelegate = ViewBindingProperty(FragmentChangePasswordBinding::bind)
    
    /**
     * Set only by a successful result. It is cleared each time a new request starts, so an earlier
     * success cannot close the screen.
     */
    var pendingNavigation = false
    
    private val loginViewModel: Lazy<LoginViewModel> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ViewModelResolver.resolveViewModel(this, null, null, LoginViewModel::class)
        }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_change_password
    }

    override fun onInitData() {

    }
    
    override fun onFragmentReady() {
        if (pendingNavigation) {
            navigateUp()
        }
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(LocalizedStrings.reset_password), null, 0)
    }
    
    val binding: FragmentChangePasswordBinding get() = bindingDelegate.bind(this)

    override fun onInitialize() {
    }

    override fun setupListeners() {
        val button = binding.button
        button.setOnClickListener(ChangePasswordSubmitListener(button, this))
        headerView()?.let { view -> view.setOnClickListener(ChangePasswordCloseListener(view, this)) }
    }
    
    fun submitForm() {
        val message = getString(LocalizedStrings.mandatory)

        // Reset errors.
        binding.emailInput.error = null
        binding.passwordInput.error = null

        // Only an empty emailInput clears this flag. An empty confirmation field sets its own
        // error, and the else-if chain then skips every later check.
        var valid = true
        if (TextUtils.isEmpty(binding.emailInput.text)) {
            binding.emailInput.error = message
            valid = false
        }
        if (TextUtils.isEmpty(binding.passwordInput.text)) {
            binding.passwordInput.error = message
        } else if (valid) {
            // emailInput holds the new password here. It is trimmed and written back before the
            // checks, so surrounding spaces never count toward the 8 characters.
            binding.emailInput.setText(StringUtils.trim(binding.emailInput.text!!))
            // The rules are checked in order: at least 8 characters, then at least one lowercase
            // letter, one uppercase letter, one digit and one listed symbol, with no whitespace
            // anywhere. For example, Abcdefg1 fails only because it has no symbol, while Abcdef1!
            // passes.
            if (binding.emailInput.text!!.length < 8) {
                binding.emailInput.error = getString(LocalizedStrings.password_validation)
            } else if (!binding.emailInput.text.toString()
                    .matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[!@#\$%^&*()_+\\-=\\[\\]{};:|,.<>?])(?!.*\\s).+$".toRegex())
            ) {
                binding.emailInput.error = getString(LocalizedStrings.password_validation)
            } else if (binding.emailInput.text.toString() != binding.passwordInput.text.toString()) {
                // The fields are compared as plain strings after only the first was trimmed, so a
                // confirmation with trailing spaces does not match.
                binding.passwordInput.error = getString(LocalizedStrings.password_confirmation_validation)
            } else {
                pendingNavigation = false

                val edPass = binding.emailInput.text.toString()
        
                loginViewModel.value.also { loginViewModel ->
                    loginViewModel.logoutResult.observe(this, ::handleChangePasswordState)
                    loginViewModel.launchCoroutine { ChangePasswordRequest(loginViewModel, edPass) }
                }
            }
        }

    }

    /**
     * Shows the change's progress: the overlay while it runs, then a success sheet (after which
     * the screen closes on its next start), the server's message, or a retry sheet.
     */
    fun handleChangePasswordState(state: FragmentConstants?) {
        when (state) {
            is IdleState -> showOverlay()
            is Success -> {
                hideOverlay()
                // The success payload is cast to Boolean. False leads to the generic error sheet,
                // whose action resubmits the current fields.
                if (state.value as Boolean) {
                    pendingNavigation = true
                    showSuccessSheet(getString(LocalizedStrings.reset_password), null)
                } else {
                    showGenericError(null) { submitForm() }
                }
            }
            is ErrorState -> {
                hideOverlay()
                showErrorToast(state.error)
            }
            is EmptyState -> {
                hideOverlay()
                showNoInternetSheet { submitForm() }
            }
            else -> Unit
        }
    }
}
