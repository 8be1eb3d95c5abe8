package id.fendador.bitung.ui

import android.view.View

import app.fragment.actions.DrawableIds

import databinding.SplashBinding

import id.fendador.feature_installer.ui.splash.SplashFragment

class CustomSplashFragment : SplashFragment() {

    override fun onStart() {
        // Applied after the base onStart so hiding the logo and setting the custom splash
        // background come last.
        super.onStart()
        (bindingDelegate.bind(this) as SplashBinding).imgLogo.visibility = View.GONE
        (bindingDelegate.bind(this) as SplashBinding).background.setBackgroundResource(DrawableIds.img_custom_splash)
    }
}
