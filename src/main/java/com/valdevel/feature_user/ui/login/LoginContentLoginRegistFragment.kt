package com.valdevel.feature_user.ui.login

import com.valdevel.core.ValdevelApp
import com.valdevel.feature_user.R
import com.valdevel.feature_user.databinding.FragmentLoginLayoutBinding
import app.fragment.actions.ViewBindingProperty

/**
 * Full login/register layout. The base class wires its views through the binding returned here.
 */
class LoginContentLoginRegistFragment : BaseLoginFragment() {

    /**
     * Bound to the view of getLayoutId(), so the layout must be fragment_login_layout.
     */
    private val binding by ViewBindingProperty(FragmentLoginLayoutBinding::bind)

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_layout
    }

    override fun navigateUp() {
        runWhenConnected {
            navigate(
                navigationId = ValdevelApp.instance.resources.getInteger(
                    R.integer.navigate_back_type,
                ),
                type = ValdevelApp.instance.resources.getInteger(
                    R.integer.navigate_home_type,
                )
            )
        }

    }

    override fun getLoginBinding(): FragmentLoginLayoutBinding {
        return binding
    }

    override fun onInitialize() {}

    override fun onInitData() {}

    override fun onResume() {
        super.onResume()
        // Forces a fresh measure and layout of the root each time the screen comes back to the
        // foreground.
        binding.rootLayout.requestLayout()
    }
}
