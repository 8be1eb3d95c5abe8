/*
 * Shows the profile menu screen. onInitData attaches two lasting observers to the view model, and
 * onStart sets the toolbar and reloads the profile on every start. setupListeners gives each menu
 * row a listener built with that row and this fragment. The options menu adds a toolbar item that
 * is always shown and displays the app version name.
 */
package com.valdevel.feature_user.ui.profile

import app.profile.handlers.LogoutClickListener
import app.profile.handlers.OpenChangePasswordListener
import app.profile.handlers.OpenFaqListener
import app.profile.handlers.OpenFeedbackFormListener
import app.profile.handlers.OpenMyRequestListener
import app.profile.handlers.OpenTermsListener
import app.profile.handlers.OpenUpdateLinkListener
import app.profile.handlers.ProfileBinder
import app.profile.handlers.ProfileInstallerObserver
import app.profile.handlers.ProfileStateObserver
import app.profile.handlers.ProfileViewModelProvider
import android.content.pm.PackageManager
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_user.R
import com.valdevel.feature_user.databinding.FragmentProfileBinding
import app.fragment.actions.ViewBindingProperty
import androidx.core.content.ContextCompat
import app.ui.DimensionUtils
import com.valdevel.component_base_feature.R as BaseR

class ProfileFragment : BaseAppFragment() {

    val viewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProfileViewModelProvider(this, null, null))

    val binding: FragmentProfileBinding by ViewBindingProperty(ProfileBinder)
    override fun getLayoutId(): Int =
        R.layout.fragment_profile

    override fun onInitialize() {

    }

    override fun onInitData() {
        // profileLiveData is a plain MutableLiveData, so a newly attached observer receives its
        // latest profile value once the lifecycle is active.
        viewModel.profileLiveData.observe(this, ProfileStateObserver(this))
        viewModel.stateLiveData.observe(this, ProfileInstallerObserver(this))
    }

    override fun onViewReady() {
        // The change-password row and its separator are forced visible each time the view becomes
        // ready.
        binding.changePasswordSeparator.visibility = View.VISIBLE
        binding.menuChangePassword.visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val context = requireContext()
        // If the package manager cannot find this package, the version part is empty and the label
        // reads just "V".
        val _version = try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }

        val version = "V$_version"
        val textView = TextView(requireContext())
        textView.text = version
        // Sizes are converted from dp: the text gets 24 dp of side padding and 4 dp top and
        // bottom, and the wrapping layout adds 16 dp at the sides, so the label sits 40 dp in from
        // each edge.
        val horizontalPadding = DimensionUtils.dpToPx(16)
        val tbPaddingV = DimensionUtils.dpToPx(4)
        val maxWidth = DimensionUtils.dpToPx(24)
        textView.setPadding(maxWidth, tbPaddingV, maxWidth, tbPaddingV)
        textView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                BaseR.color.white_1
            )
        )
        val linearLayout = LinearLayout(requireContext())
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.addView(textView)
        linearLayout.setPadding(horizontalPadding, tbPaddingV, horizontalPadding, tbPaddingV)

        // The item title is the version string, and its action view is the padded layout; no click
        // handler is attached to it.
        val menuItem = menu.add(version)
        menuItem.actionView = linearLayout
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onStart() {
        super.onStart()
        placeContentBelowToolbar()
        navigate(getString(R.string.profile), null, 0)
        notifyActivity(BaseActivity.ACTION_CHANGE_NAVIGATION)
        // Called on every start, so coming back from another screen reloads the profile and
        // refreshes both observers.
        viewModel.getProfile()
    }

    override fun setupListeners() {

        // Every row gets its own listener, constructed with the row view and this fragment.
        binding.menuUpdateLink.setOnClickListener(
            OpenUpdateLinkListener(
                binding.menuUpdateLink,this
            )
        )

        binding.menuMyRequest.setOnClickListener(
            OpenMyRequestListener(
                binding.menuMyRequest,this
            )
        )

        binding.menuTerms.setOnClickListener(
            OpenTermsListener(
                binding.menuTerms,this
            )
        )

        binding.menuChangePassword.setOnClickListener(
            OpenChangePasswordListener(
                binding.menuChangePassword,this
            )
        )

        binding.menuFaq.setOnClickListener(
            OpenFaqListener(
                binding.menuFaq,this
            )
        )

        binding.menuFeedback.setOnClickListener(
            OpenFeedbackFormListener(
                binding.menuFeedback,this
            )
        )

        binding.menuLogout.setOnClickListener(
            LogoutClickListener(
                binding.menuLogout,this
            )
        )
    }
}
