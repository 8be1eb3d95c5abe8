/*
 * Opens the deep link held in the installer_app string through the navigation controller, each
 * time the view is ready and again on every resume.
 */
package com.valdevel.feature_tax_object.ui

import android.net.Uri

import androidx.navigation.fragment.NavHostFragment

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_tax_object.R

class TaxServiceHomeFragment : BaseAppFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_tax_service_home
    }

    override fun onInitData() {
    }

    override fun onInitialize() {

    }

    override fun onViewReady() {
        // The check matters because findNavController needs the fragment's view hierarchy.
        if (view != null) {
            val url: String = getString(R.string.installer_app)
            NavHostFragment.findNavController(this).navigate(Uri.parse(url))
        }
    }

    override fun navigateUp() {

    }
    override fun onResume() {
        super.onResume()
        onViewReady()
    }
}
