/*
 * Fills BaseLoginFragment's login screen with the fragment_login_layout binding and sends the back
 * action to the home feature's URI, but only once connected.
 */
package com.valdevel.feature_user.ui.login

import android.net.Uri
import com.valdevel.feature_user.R
import app.binding.LoginBinding as FragmentLoginLayoutBinding
import app.resources.StringResources as StringRes
import app.fragment.actions.ViewBindingProperty

class LoginContentLoginRegistFragment : BaseLoginFragment() {

    /**
     * Bound from the fragment's view and handed to BaseLoginFragment through getLoginBinding.
     */
    private val binding by ViewBindingProperty(FragmentLoginLayoutBinding::bind)

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_layout
    }

    override fun navigateUp() {
        // Back from the login tab goes to the home screen.
        runWhenConnected {
            navigateToUri(true, Uri.parse(getString(StringRes.feature_home)))
        }

    }

    override fun getLoginBinding(): FragmentLoginLayoutBinding {
        return binding
    }

    override fun onInitialize() {}

    override fun onInitData() {}

    override fun onResume() {
        super.onResume()
        // Asks the root layout for a fresh layout pass each time the fragment resumes.
        binding.rootLayout.requestLayout()
    }
}
