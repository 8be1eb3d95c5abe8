package app.profile.handlers

import com.valdevel.data_common.database.CommonDatabase
import app.di2.KoinHolder
import qualifiers.Qualifier

/** Looks up the CommonDatabase in the root scope of the component's container. */
internal class CommonDatabaseProvider(
    val component: KoinHolder,
    val qualifier: Qualifier?,
    val parameters: Function0<*>?
) : () -> CommonDatabase {
    override fun invoke(): CommonDatabase {
        // Resolves from the container's root scope, so the database is looked up independently of
        // any narrower scope.
        val rootScope = component.getKoin().scopeRegistry.rootScope
        val databaseClass = CommonDatabase::class
        return rootScope.get(parameters, databaseClass, qualifier)
    }
}
