/*
 * Fetches CommonDatabase from Koin on every invoke, passing the stored qualifier and parameter
 * factory through unchanged.
 */
package app.profile.handlers

import com.valdevel.data_common.database.CommonDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Looks up the CommonDatabase in the root scope of the component's container. */
internal class CommonDatabaseProvider(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: Function0<*>?
) : () -> CommonDatabase {
    override fun invoke(): CommonDatabase {
        val databaseClass = CommonDatabase::class
        // Unchecked because of erasure: a factory that does not return a ParametersHolder fails
        // only when Koin calls it.
        @Suppress("UNCHECKED_CAST")
        return component.getKoin().get(databaseClass, qualifier, parameters as (() -> ParametersHolder)?)
    }
}
