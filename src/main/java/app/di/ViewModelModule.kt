package app.di

import com.valdevel.feature_user.ui.login.LoginViewModel
import com.valdevel.feature_user.ui.otp.OtpViewModel
import com.valdevel.feature_user.ui.registration.RegistrationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Module for the user feature ViewModel registrations.
 */
object ViewModelModule {
    /**
     * Each get() resolves the single constructor argument from Koin; a missing definition fails on
     * first request.
     */
    fun create(): Module = module {
        viewModel { LoginViewModel(get()) }
        viewModel { RegistrationViewModel(get()) }
        viewModel { OtpViewModel(get()) }
    }
}
