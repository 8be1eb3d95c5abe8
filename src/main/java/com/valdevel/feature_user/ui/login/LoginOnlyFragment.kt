/*
 * Shows BaseLoginFragment's login screen inside the fragment_login_only layout, whose
 * LoginOnlyBinder binding wraps the shared login binding. After the base setup it centres the
 * login title. On start it shows the action bar and, on Android 13 and later, asks
 * PermissionHelper for the notification permission each time the fragment starts.
 */
package com.valdevel.feature_user.ui.login

import android.os.Build
import android.view.Gravity
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.feature_user.R
import app.binding.LoginBinding as FragmentLoginLayoutBinding
import app.login.LoginOnlyBinder
import app.fragment.actions.ViewBindingProperty
import app.download.PermissionHelper

class LoginOnlyFragment : BaseLoginFragment() {

    private val binding by ViewBindingProperty(LoginOnlyBinder)

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_only
    }

    override fun onInitialize() {}

    override fun onInitData() {}

    override fun getLoginBinding(): FragmentLoginLayoutBinding {
        // Returns the login binding nested in this layout's binding; the base takes all its view
        // fields from it.
        return binding.loginBinding
    }

    override fun onViewReady() {
        super.onViewReady()

        with(binding) {
            loginBinding.tvLoginTitle.gravity = Gravity.CENTER
        }
    }

    override fun onStart() {
        super.onStart()
        showActionBar(null, null, BaseActivity.defaultTitle, 0F, true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionHelper = PermissionHelper(context)
            val permissions = listOf(*arrayOf("notification"))
            permissionHelper.requestAppPermissions(this, permissions, 136)
        }

    }

    override fun onDestroyView() {
        viewModel.clearState()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding.rootLayout.requestLayout()
    }
}
