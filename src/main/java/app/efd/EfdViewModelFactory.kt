package app.efd

import app.service.WelreTixRepository
import com.valdevel.feature_efd.ui.EFDViewModel

/**
 * Only parameters is never read, so the view model gets nothing beyond what scope.a returns.
 */
internal class EfdViewModelFactory : Function2<gk.b_2, dk.b_2, EFDViewModel> {
    companion object {
        /**
         * One shared instance; EfdViewModelModule passes this same object into its definition.
         */
        val efdViewModelFactory = EfdViewModelFactory()
    }

    override fun invoke(scope: gk.b_2, parameters: dk.b_2): EFDViewModel {
        return EFDViewModel(
            scope.a(null, WelreTixRepository::class, null)
        )
    }
}
