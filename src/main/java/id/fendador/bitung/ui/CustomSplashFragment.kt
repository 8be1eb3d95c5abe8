package id.fendador.bitung.ui

import android.view.View

import id.fendador.bitung.R.drawable as DrawableIds

import id.fendador.feature_installer.databinding.FragmentSplashBinding

import id.fendador.feature_installer.ui.splash.SplashFragment

class CustomSplashFragment : SplashFragment() {

    override fun onStart() {
        // Applied after the base onStart so hiding the logo and setting the custom splash
        // background come last.
        super.onStart()
        (bindingDelegate.bind(this) as FragmentSplashBinding).imgLogo.visibility = View.GONE
        (bindingDelegate.bind(this) as FragmentSplashBinding).background.setBackgroundResource(DrawableIds.img_custom_splash)
    }
}
