package app.efd

import app.service.WelreTixRepository
import com.valdevel.feature_efd.ui.EFDViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only parameters is never read, so the view model gets nothing beyond what scope.get returns.
 */
internal class EfdViewModelFactory : Function2<Scope, ParametersHolder, EFDViewModel> {
    companion object {
        /**
         * One shared instance; EfdViewModelModule passes this same object into its definition.
         */
        val efdViewModelFactory = EfdViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder): EFDViewModel {
        return EFDViewModel(
            scope.get(WelreTixRepository::class)
        )
    }
}
