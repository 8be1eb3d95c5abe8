/*
 * Sets up the login screen as a pager with two tabs, one to log in or create an account and one to
 * check a status, and on Android 13 and newer requests the notification permission. The adapter
 * and tab mediator are rebuilt on every onStart, so the previous mediator is detached first. Up
 * navigation finishes the whole activity.
 */
package id.fendador.feature_installer.ui.login

import android.os.Build
import app.download.PermissionHelper
import app.fragment.actions.ViewBindingProperty
import app.ui.layout.LayoutIds
import app.resources.StringResources as StringRes
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_user.ui.login.LoginViewModel
import com.google.android.material.tabs.TabLayoutMediator
import id.fendador.feature_installer.databinding.FragmentLoginBinding
import login.LoginPagerAdapter
import org.koin.android.ext.android.inject

open class LoginFragment: BaseAppFragment() {

    private val viewModel: LoginViewModel by inject()

    private var tabMediator: TabLayoutMediator? = null

    val binding by ViewBindingProperty(FragmentLoginBinding::bind)

    override fun getLayoutId() = LayoutIds.fragment_login

    override fun onInitialize() {
    }

    override fun onInitData() {
    }

    override fun onDestroyView() {
        // The view model is cleaned up before the base class tears down the view.
        viewModel.onDestroy()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Saving is turned off because a new adapter is attached on every start, so earlier pager
        // state is not restored into it.
        binding.pager.setSaveEnabled(false)
        val viewPager = binding.pager
        val tabLayout = binding.tabLayout
        val adapter = LoginPagerAdapter(childFragmentManager, lifecycle)
        viewPager.adapter = adapter
        // Tab text is chosen by position: 0 gets the login label and 1 the status label, so this
        // array must cover every page the adapter reports.
        val labels = arrayOf<String>(
            getString(StringRes.login_or_create),
            getString(StringRes.check_status)
        )
        // The mediator from an earlier start is dropped before a new one is attached to the same
        // tabs and pager.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(tabLayout, viewPager) {
            tab, position -> tab.text = labels[position]
        }.also { it.attach() }

        // Ask for the notification permission on Android 13 and newer (API 33+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionHelper = PermissionHelper(context)
            permissionHelper.requestAppPermissions(
                this, listOf("notification"),
                136,
            )
        }
    }

    /**
     * Finishing the activity is wrapped in runWhenConnected rather than popping a back stack.
     */
    override fun navigateUp() {
        runWhenConnected {
            finishCurrentActivity(ValdevelApp.appContext)
        }
    }

}
