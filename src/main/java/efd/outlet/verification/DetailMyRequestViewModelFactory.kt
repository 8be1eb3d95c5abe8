/*
 * Gives any Fragment a lazily resolved DetailMyRequestViewModel through Koin's viewModel delegate.
 */
package efd.outlet.verification

import androidx.fragment.app.Fragment
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

fun Fragment.vm(): Lazy<DetailMyRequestViewModel> {
    return viewModel()
}
