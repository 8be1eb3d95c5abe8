/*
 * Lets the user edit email and phone. The profile is requested when the view is ready and reaches
 * the screen through UpdateProfileStateObserver, and the save button gets
 * UpdateProfileClickListener. Only input that passes both field checks in validateAndUpdate
 * reaches ProfileViewModel.updatePhone.
 */
package com.valdevel.feature_user.ui.profile

import app.profile.handlers.UpdateProfileBinder
import app.profile.handlers.UpdateProfileClickListener
import app.profile.handlers.UpdateProfileEventHandler
import app.profile.handlers.UpdateProfileStateObserver
import app.profile.handlers.ProfileViewModelLazy as UpdateProfileViewModelProvider
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_user.R
import com.valdevel.feature_user.databinding.FragmentUpdateProfileBinding
import app.fragment.actions.ViewBindingProperty

class UpdateProfileFragment : BaseAppFragment() {


    val viewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UpdateProfileViewModelProvider(this, null, null))
    val binding: FragmentUpdateProfileBinding by ViewBindingProperty(UpdateProfileBinder)

    override fun getLayoutId(): Int =
        R.layout.fragment_update_profile

    override fun onInitialize() {}

    override fun onViewReady() {
        viewModel.getProfile()
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(R.string.update_profile), null, 0)
    }

    override fun onInitData() {
        viewModel.profileLiveData.observe(this, UpdateProfileStateObserver(this))
    }

    override fun setupListeners() {
        binding.btnSave.setOnClickListener(UpdateProfileClickListener(binding.btnSave,this))
    }

    /**
     * Both fields are checked on every call, so both errors can show at once; each error is
     * cleared first so that a stale message disappears.
     */
    fun validateAndUpdate(){
        val mandatory = getString(R.string.mandatory)
        binding.etEmail.error = null
        var requestProcess = true
        if (TextUtils.isEmpty(binding.etEmail.text)) {
            binding.etEmail.error = mandatory
            requestProcess = false
        }
        binding.etPhone.error = null
        if (TextUtils.isEmpty(binding.etPhone.text)) {
            binding.etPhone.error = mandatory
        }else {
            // Example: phone "1234" fails the five-character minimum; "081234" goes on only if
            // isGlobalPhoneNumber accepts it and the email field is not empty.
            if (binding.etPhone.text.length < 5 || !PhoneNumberUtils.isGlobalPhoneNumber(binding.etPhone.text.toString())) {
                binding.etPhone.error = getString(R.string.phone_number_min_five_digit)
            } else {
                if (requestProcess) {
                    val email = binding.etEmail.text.toString()
                    val phone = binding.etPhone.text.toString()
                    // A fresh one-shot observer is registered on each valid save, before
                    // updatePhone starts the request.
                    viewModel.updateStateLiveData.observeOnce(
                        this,
                        UpdateProfileEventHandler(this)
                    )
                    viewModel.updatePhone(email = email, phone = phone)
                }
            }
        }

    }
}
