/*
 * Registers a user whose email can come only from the Google account chooser. initView fills the
 * name from the pass_data argument, calls disableEditing on the email field and opens the chooser.
 * onActivityResult then either copies a well-formed account name into the email field or sets
 * emailValidationFailed and leaves the screen. Together with email, the accountPickerPending and
 * emailValidationFailed flags decide whether onResume opens the chooser again. submitRegistration
 * sends the picked email with the typed name, phone and password through retryRegistrationOtp and
 * takes one result from loginResult.
 */
package com.valdevel.feature_user.ui.registration

import app.fragment.actions.ViewBindingProperty
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Patterns
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_user.R
import com.valdevel.feature_user.databinding.FragmentRegistrationBinding
import com.valdevel.feature_user.ui.login.LoginViewModel
import com.google.android.gms.common.AccountPicker
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.registration.RegistrationGmailClickListener
import app.registration.retryRegistrationOtp
import app.registration.RegistrationStateHandler
import app.registration.RegistrationSubmitClickListener
import ui.disableEditing

class GmailRegistrationFragment : BaseAppFragment() {

    private val bindingDelegate = ViewBindingProperty(FragmentRegistrationBinding::bind)
    private var email: String? = null
    private var passData: String? = null
    private val viewModel: LoginViewModel by viewModel()
    private val registrationViewModel: RegistrationViewModel by viewModel()
    /**
     * True from the start of the chooser until its result arrives, so onResume cannot open a
     * second chooser over the first.
     */
    private var accountPickerPending = false

    // Request code of the Google account chooser
    private val accountPickerRequestCode = 90913
    /**
     * Nothing in this class clears it, so after one failed pick the chooser is not reopened and
     * onFragmentReady keeps leaving the screen.
     */
    @JvmField
    var emailValidationFailed = false
    override fun getLayoutId(): Int = R.layout.fragment_registration
    override fun initData() {}

    override fun onFragmentReady() {
        if (emailValidationFailed) {
            navigateUp()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == accountPickerRequestCode) {
            accountPickerPending = false
            if (resultCode == Activity.RESULT_OK && data != null) {
                val accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                // TextUtils.isEmpty also returns true for null, so after this check the account
                // name is non-null and the !! below cannot throw.
                if (TextUtils.isEmpty(accountName)) {
                    emailValidationFailed = true
                    navigateUp()
                    return
                }
                // Only a malformed account name shows email_not_found; an empty name or a
                // cancelled chooser leaves without a message.
                if (Patterns.EMAIL_ADDRESS.matcher(accountName!!).matches()) {
                    email = accountName
                    binding.editEmail.setText(email)
                } else {
                    emailValidationFailed = true
                    showErrorMessage(getString(R.string.email_not_found))
                    navigateUp()
                }
            } else {
                emailValidationFailed = true
                navigateUp()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-opens the chooser on return whenever no email was picked, none is open and no pick has failed.
        if (TextUtils.isEmpty(email) && !accountPickerPending && !emailValidationFailed) {
            launchAccountPicker()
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

    /**
     * Does nothing until an email has been picked. The observer is attached before the request is
     * launched, and the fields are read into locals at call time.
     */
    fun submitRegistration() {
        if (!TextUtils.isEmpty(email)) {
            registrationViewModel.loginResult.observeOnce(this, RegistrationStateHandler(this@GmailRegistrationFragment, 0))
            val registrationEmail = email
            val name = binding.editName.text.toString()
            val phone = binding.editPhone.text.toString()
            val password = binding.editPassword.text.toString()
            registrationViewModel.launchCoroutine {
                // orEmpty is needed because the mutable email property cannot be smart-cast; the
                // check above already ensured it was non-empty.
                retryRegistrationOtp(registrationViewModel, phone, registrationEmail.orEmpty(), name, password)
            }
        }
    }

    override fun initView() {
        binding.editName.setText(passData)
        binding.editEmail.disableEditing()
        addSheetCallback()
        launchAccountPicker()
    }

    /**
     * The pending flag is set before the chooser starts, so an onResume that runs while it is open
     * skips its own launch.
     */
    fun launchAccountPicker() {
        accountPickerPending = true
        startActivityForResult(
            AccountPicker.newChooseAccountIntent(
                AccountPicker.AccountChooserOptions.Builder()
                    .setAllowableAccountsTypes(listOf("com.google"))
                    .setTitleOverrideText("Verifikasi Email").build()
            ), accountPickerRequestCode
        )
    }

    val binding get() = bindingDelegate.bind(this)

    override fun initClickListener() {
        binding.buttonRegister.setOnClickListener(RegistrationSubmitClickListener(binding.buttonRegister, this))
        headerView()?.let { view ->
            view.setOnClickListener(
                RegistrationGmailClickListener(
                    view,
                    this
                )
            )
        }
    }
}
