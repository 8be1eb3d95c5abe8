/*
 * Supplies the OperationalHourViewModel to a lazy view-model lookup: when invoked, it passes that
 * fixed class with the stored owner, qualifier, extras and parameters to ViewModelResolver and
 * returns its result.
 */
package symevio.report.ui

import app.viewmodel.ViewModelResolver
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel

class OperationalHourViewModelFactory(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val extrasProducer: (() -> Any?)?,
    val parameters: (() -> Any?)?
) : () -> Any? {

    override fun invoke(): Any? {
        val reference = OperationalHourViewModel::class
        return ViewModelResolver.resolveViewModel(owner, qualifier, extrasProducer, reference, parameters)
    }
}
