/*
 * Maps FragmentConstants states onto UI actions of one fragment, chosen by kind. A nonzero kind
 * treats it as LoginWithPasswordFragment and zero as BaseLoginFragment, and both branches run the
 * same steps. IdleState shows the overlay, and every other handled state hides it first.
 * Success(true) navigates by whether a stored area can be parsed, Success(false) shows a generic
 * error, ErrorState shows a toast, and EmptyState shows the no-internet sheet. The generic error
 * and the sheet each receive a callback that calls validateInput.
 */
package app.login

import android.net.Uri
import android.text.TextUtils
import app.config.PreferenceStore
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_user.ui.login.BaseLoginFragment
import com.valdevel.feature_user.ui.login.LoginWithPasswordFragment
import app.resources.StringResources as LocalizedStrings
/**
 * kind is fixed at construction, and the cast at the top of each branch throws ClassCastException
 * if fragment is not the matching subclass.
 */
internal class LoginStateHandler(private val fragment: BaseAppFragment, val kind: Int) : (FragmentConstants) -> Unit {
    override fun invoke(state: FragmentConstants) {
        handleState(state)
    }

    /**
     * invoke only forwards here, so calling either one has the same effect.
     */
    public fun handleState(state: FragmentConstants) {
        val target = fragment
        if (kind != 0) {
            target as LoginWithPasswordFragment
            if (state is IdleState) {
                target.showOverlay()
            } else {
                if (state is Success) {
                    target.hideOverlay()
                    // state.value must be a Boolean, or this cast throws.
                    if ((state.value as Boolean)) {
                        // SELECTED_AREA holds a LocalGovtDomainDao serialized for
                        // ValdevelApp.jsonConverter; a null or empty value skips parsing.
                        val selectedArea: String? = PreferenceStore.getString("SELECTED_AREA")
                        var domainDao: LocalGovtDomainDao? = null
                        if (!TextUtils.isEmpty(selectedArea)) {
                            // A parse failure is printed and swallowed and leaves domainDao null,
                            // so a corrupt entry routes the same way as a missing one.
                            try {
                                val obj = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea) as LocalGovtDomainDao?
                                if (obj != null) {
                                    domainDao = obj
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // With no parsed area the fragment navigates to the
                        // feature_selected_main_location URI, otherwise to feature_home, passing
                        // true as the first argument in both cases.
                        if (domainDao == null) {
                            target.navigateToUri(true, Uri.parse(target.getString(LocalizedStrings.feature_selected_main_location)))
                        } else {
                            target.navigateToUri(true, Uri.parse(target.getString(LocalizedStrings.feature_home)))
                        }
                    } else {
                        // The mode here is 0 and for the no-internet sheet it is 1, but
                        // LoginWithPasswordResetLambda ignores mode.
                        target.showGenericError(null, LoginWithPasswordResetLambda(target, 0))
                    }
                } else {
                    if (state is ErrorState) {
                        target.hideOverlay()
                        target.showErrorToast(state.error)
                    } else {
                        // A state that matches none of the four types is ignored and leaves the
                        // overlay as it was.
                        if (state is EmptyState) {
                            target.hideOverlay()
                            target.showNoInternetSheet(LoginWithPasswordResetLambda(target, 1))
                        }
                    }
                }
            }
        } else {
            // Runs the same steps as the branch above, with BaseLoginResetLambda as the callback.
            target as BaseLoginFragment
            if (state is IdleState) {
                target.showOverlay()
            } else {
                if (state is Success) {
                    target.hideOverlay()
                    if ((state.value as Boolean)) {
                        val selectedArea: String? = PreferenceStore.getString("SELECTED_AREA")
                        var domainDao: LocalGovtDomainDao? = null
                        if (!TextUtils.isEmpty(selectedArea)) {
                            try {
                                val obj = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea) as LocalGovtDomainDao?
                                if (obj != null) {
                                    domainDao = obj
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        if (domainDao == null) {
                            target.navigateToUri(true, Uri.parse(target.getString(LocalizedStrings.feature_selected_main_location)))
                        } else {
                            target.navigateToUri(true, Uri.parse(target.getString(LocalizedStrings.feature_home)))
                        }
                    } else {
                        target.showGenericError(null, BaseLoginResetLambda(target, 0))
                    }
                } else {
                    if (state is ErrorState) {
                        target.hideOverlay()
                        target.showErrorToast(state.error)
                    } else {
                        if (state is EmptyState) {
                            target.hideOverlay()
                            target.showNoInternetSheet(BaseLoginResetLambda(target, 1))
                        }
                    }
                }
            }
        }
    }
}

/**
 * The retry of the e-mail/password screen: either mode calls validateInput on the fragment.
 */
internal class LoginWithPasswordResetLambda(private val receiver: LoginWithPasswordFragment, val mode: Int) : () -> Unit {
    override fun invoke() {
        receiver.validateInput()
    }
}
