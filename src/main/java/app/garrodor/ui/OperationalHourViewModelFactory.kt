/*
 * Puts off a ViewModel lookup. Each invoke asks ViewModelResolver for an OperationalHourViewModel
 * using the stored owner, qualifier, parameters and scope, so the lookup runs when invoke is
 * called, not at construction.
 */
package app.garrodor.ui

import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.functions.Function0
import viewmodel.ViewModelResolver

class OperationalHourViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier,
    private val parameters: Function0<*>,
    private val scope: Function0<*>
) : Function0<Any?> {
    override fun invoke(): Any? =
        ViewModelResolver.resolve(
            owner,
            qualifier,
            parameters,
            OperationalHourViewModel::class,
            scope
        )
}
