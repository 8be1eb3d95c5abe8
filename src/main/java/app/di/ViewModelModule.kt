/*
 * Builds the Koin module that wires the account repositories and the feature view models. Every
 * constructor argument here is filled by get(), which Koin resolves by the requested type. factory
 * entries give a new object on each lookup, and viewModel entries are kept per
 * ViewModelStoreOwner. create() builds a fresh Module each time, so it should be passed to Koin
 * once at startup.
 */
package app.di

import app.auth.signup.UserApiClient
import app.auth.signup.UserRepository
import app.domain.TokenRepository
import app.session.ApiClientHolder
import app.session.SessionRepository
import com.valdevel.feature_garrodor.ui.publicAccess.PublicSearchTicketViewModel
import com.valdevel.feature_user.ui.login.LoginViewModel
import com.valdevel.feature_user.ui.profile.ProfileViewModel
import com.valdevel.feature_garrodor.ui.notif.NotificationViewModel
import com.valdevel.component_base_feature.cameraExpert.CameraExpertViewModel
import com.valdevel.feature_user.ui.otp.OtpViewModel
import com.valdevel.feature_user.ui.registration.RegistrationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import usecase.AuthUseCase

/**
 * Module for the user feature ViewModel registrations.
 */
object ViewModelModule {
    /**
     * Each call returns a new Module whose definitions are only registered when it is loaded into
     * Koin.
     */
    fun create(): Module = module {
        // The account use cases the view models get: a SessionRepository over the user repository
        // and the API client (UserApi comes from NetworkModule).
        factory { UserRepository(get()) }
        // Requests for TokenRepository receive a UserApiClient, built over the UserApi resolved by
        // get().
        factory<TokenRepository> { UserApiClient(get()) }
        // AuthUseCase and ApiClientHolder are bound separately, so two consumers get two distinct
        // SessionRepository instances with no shared state between them.
        factory<AuthUseCase> { SessionRepository(get(), get()) }
        factory<ApiClientHolder> { SessionRepository(get(), get()) }
        viewModel { LoginViewModel(get()) }
        viewModel { ProfileViewModel(get()) }
        viewModel { NotificationViewModel(get()) }
        viewModel { CameraExpertViewModel(get()) }
        viewModel { RegistrationViewModel(get()) }
        viewModel { OtpViewModel(get()) }
        viewModel { PublicSearchTicketViewModel(get()) }
        viewModel { com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel(get()) }
        // The SavedStateHandle is constructed here with no arguments, so this view model starts
        // with an empty handle; the four get() calls are resolved by their parameter types.
        viewModel { com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel(androidx.lifecycle.SavedStateHandle(), get(), get(), get(), get()) }
        viewModel { com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel(androidx.lifecycle.SavedStateHandle(), get(), get()) }
        viewModel { com.valdevel.feature_garrodor.ui.privaRa.PrivaRaViewModel(get()) }
        viewModel { com.valdevel.feature_garrodor.ui.myrequest.MyRequestViewModel(get()) }
        viewModel { com.valdevel.feature_common.ui.draft.DraftViewModel(get()) }
        // FavoriteViewModel takes two dependencies, both resolved by type.
        viewModel { com.valdevel.feature_garrodor.ui.favorite.FavoriteViewModel(get(), get()) }
        viewModel { com.valdevel.feature_garrodor.ui.create.filter.FilterServicesViewModel(get()) }
        viewModel { com.valdevel.feature_garrodor.ui.jobfair.CompanyViewModel(get()) }
    }
}
