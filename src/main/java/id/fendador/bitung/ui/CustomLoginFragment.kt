package id.fendador.bitung.ui

import android.view.View

import id.fendador.bitung.R.drawable as DrawableIds

import id.fendador.feature_installer.ui.login.LoginFragment

class CustomLoginFragment : LoginFragment() {

    /**
     * Runs after super.onStart so these changes come last and the custom background replaces the
     * default one.
     */
    override fun onStart() {
        super.onStart()
        binding.defaultBackground.visibility = View.GONE
        binding.customBackground.visibility = View.VISIBLE
        binding.customBackground.setBackgroundResource(DrawableIds.img_custom_login)
    }
}
