/*
 * Lets the user request a password reset by email, with the address prefilled from stored user
 * data, from an argument, or from an account picked on the device. onInitialize reads the argument
 * email. onViewReady then chooses what to show: a stored user's email locks the field and hides
 * the account picker, and otherwise the argument email is filled in. submitForgotPassword
 * validates the address and, only when it is well formed, observes registerResult through
 * ForgotPasswordEventHandler and launches a ForgotPasswordRequest. The showSettings flag turns
 * navigateUp from a normal back step into opening the installer_app URI, and onFragmentReady takes
 * that path when the flag is set.
 */
package com.valdevel.feature_user.ui.forgotPassword

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.addTextChangedListener
import feature.auth.ForgotPasswordBinder
import feature.auth.ForgotPasswordEventHandler
import feature.auth.LoginViewModelProvider
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import app.binding.ImageEditFormBinding as FragmentForgotPasswordBinding
import com.valdevel.feature_user.R
import com.valdevel.feature_user.ui.login.LoginViewModel
import app.resources.StringResources as AppResourceKeys
import app.fragment.actions.ViewBindingProperty
import app.config.PreferenceStore
import login.ForgotPasswordRequest
import app.ui.layout.LayoutIds
import app.resources.StringResources as LocalizedStrings
import app.ui.ViewEnabler
import ui.LoadingIndicator

open class ForgotPasswordFragment: BaseAppFragment() {

    private val bindingDelegate = ViewBindingProperty(ForgotPasswordBinder::bind)

    /**
     * Filled from the arguments in onInitialize, then replaced by the submitted address in
     * submitForgotPassword.
     */
    var email: String? = null

    private val loginViewModel: Lazy<LoginViewModel> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, LoginViewModelProvider(this, null, null))


    override fun getLayoutId(): Int {
        return LayoutIds.fragment_forgot_password
    }

    override fun onInitData() {
    }

    override fun onFragmentReady() {
        if (showSettings) {
            navigateUp()
        }
    }

    override fun onViewReady() {
        var user: UserDomainDao? = null
        var json: String? = null
        // Reading and parsing are guarded separately. A failed read leaves json null and a failed
        // parse leaves user null, and both cases fall through to the argument branch below.
        try {
            json = PreferenceStore.getString("USER_DATA")
        } catch (ex: Exception) {
            // No stored user data; the form stays editable.
        }
        try {
            if (!TextUtils.isEmpty(json)) {
                user = ValdevelApp.jsonConverter.fromJson(UserDomainDao::class.java, json)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // A stored user takes priority over the argument email. If that user has no email, the
        // picker is still hidden but the field stays empty and editable.
        if (user != null) {
            binding.imageView.visibility = View.GONE
            if (!TextUtils.isEmpty(user.email)) {
                binding.editText.setText(user.email)
                ViewEnabler.disableView(binding.editText)
            }
        } else {
            if (!TextUtils.isEmpty(email)) {
                binding.editText.setText(email)
            }
        }
        // As on the login screens: a clear icon at the end of a non-empty field.
        binding.editText.addTextChangedListener { text ->
            if (text.isNullOrEmpty()) {
                binding.editText.setCompoundDrawables(null, null, null, null)
            } else {
                // mutate keeps this field's drawable state separate, and the bounds are set by
                // hand because setCompoundDrawablesRelative draws a drawable only within bounds it
                // already has.
                val clearDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_close, null)?.mutate()
                clearDrawable?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
                binding.editText.setCompoundDrawablesRelative(null, null, clearDrawable, null)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        navigate(null, null, BaseActivity.NAVIGATION_TYPE)
    }

    var showSettings = false
    override fun navigateUp() {
        if (showSettings) {
            // The URI is opened only while the fragment still has a view; otherwise the call does
            // nothing.
            view?.let {
                navigateToUri(
                    true,
                    Uri.parse(getString(AppResourceKeys.installer_app))
                )
            }
        } else {
            super.navigateUp()
        }
    }

    override fun onInitialize() {
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments. The key is a localized string resource, so the caller must build the bundle
        // with the same resource.
        if (requireArguments().containsKey(getString(LocalizedStrings.pass_data))) {
            email = requireArguments().getString(getString(LocalizedStrings.pass_data))
        }
    }

    val binding: FragmentForgotPasswordBinding get() = bindingDelegate.bind(this)

    override fun setupListeners() {
        val imageView = binding.imageView
        // The account chooser lists only Google accounts; its answer comes back under
        // authRequestCode.
        imageView.setOnClickListener {
            LoadingIndicator.handleClick(it, ValdevelApp.instance, it)
            startActivityForResult(
                AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), "Select your email ID", null, null, null),
                authRequestCode
            )
        }
        val button = binding.button
        button.setOnClickListener {
            LoadingIndicator.handleClick(it, ValdevelApp.instance, it)
            submitForgotPassword()
        }
        headerView()?.setOnClickListener { navigateUp() }
    }

    fun submitForgotPassword() {
        // Reset errors.
        binding.editText.error = null

        // An empty field and a malformed address each show their own error, and either one stops
        // the request.
        var valid = true
        if (TextUtils.isEmpty(binding.editText.text)) {
            binding.editText.error = getString(LocalizedStrings.mandatory)
            valid = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.editText.text.toString()).matches()) {
            binding.editText.error = getString(LocalizedStrings.wrong_format_email)
            valid = false
        }

        if (valid) {
            // The address sent is the one stored here, so email keeps the last submitted value
            // afterwards.
            email = binding.editText.text.toString()
            loginViewModel.value.also { loginViewModel ->
                loginViewModel.registerResult.observeOnce(this, ForgotPasswordEventHandler(this))
                loginViewModel.launchCoroutine { ForgotPasswordRequest(loginViewModel, email.orEmpty()) }
            }
        }
    }

    val authRequestCode = 90913

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes and cancelled choosers are ignored. An account name that
        // is empty or not an email address shows email_not_found instead of filling the field.
        if (requestCode == authRequestCode && resultCode == Activity.RESULT_OK) {
            data?.let {
                val accountName: String? = it.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                if (TextUtils.isEmpty(accountName) || !Patterns.EMAIL_ADDRESS.matcher(accountName!!).matches()) {
                    showMessage(getString(LocalizedStrings.email_not_found))
                } else {
                    binding.editText.setText(accountName)
                }
            }
        }
    }

    override fun onDestroyView() {
        loginViewModel.value.apply {
        }
        super.onDestroyView()
    }
}
