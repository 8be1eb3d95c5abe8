/*
 * Registers RepositoryDefinition as a factory definition for PaymentRepository in the root scope,
 * with no qualifier and no secondary types. The definition is passed to
 * LoadingIndicator.registerFactory together with a key built from the primary type, no qualifier
 * and the root qualifier.
 */
package app.di.definitions

import app.coroutine.CoroutineLauncher
import app.di.koin.DefinitionKind
import app.di.koin.InstanceDefinition
import app.di.koin.KoinModuleScope
import app.di.koin.KoinScopeRegistry
import app.payment.PaymentRepository
import ui.LoadingIndicator

object ViewModelDefinition : (KoinModuleScope) -> Unit {

    override fun invoke(scope: KoinModuleScope) {
        val repositoryDefinition = RepositoryDefinition
        val rootQualifier = KoinScopeRegistry.rootQualifier
        // With the factory kind, Koin produces a new instance for each lookup instead of keeping
        // one shared instance.
        val kind = DefinitionKind.Factory
        val definition = InstanceDefinition(
            rootQualifier,
            PaymentRepository::class,
            null,
            repositoryDefinition,
            kind,
            emptyList()
        )

        // registers the factory under its type key in the module
        val factory = LoadingIndicator.registerFactory(
            definition,
            scope,
            CoroutineLauncher.definitionKey(definition.primaryType, null, rootQualifier)
        )
        Pair(scope, factory)
    }
}
