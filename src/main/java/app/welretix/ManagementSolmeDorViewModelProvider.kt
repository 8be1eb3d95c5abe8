/*
 * Resolves ManagementSolmeDorViewModel through Koin for one store owner, with an optional
 * qualifier and parameters.
 */
package app.welretix

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.solmeDor.management.ManagementSolmeDorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver

internal class ManagementSolmeDorViewModelProvider(
  private val owner: ViewModelStoreOwner,
  private val qualifier: Qualifier?,
  private val parameters: Function0<ParametersHolder?>?,
) : Function0<ManagementSolmeDorViewModel> {
  /**
   * Each call delegates to ViewModelResolver, and the passed class picks the type that is
   * resolved.
   */
  public override operator fun invoke(): ManagementSolmeDorViewModel = ViewModelResolver.resolveViewModel(
      owner, qualifier, parameters, ManagementSolmeDorViewModel::class)
}
