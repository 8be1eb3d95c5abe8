/*
 * Koin factory body that resolves an unqualified NetworkConfig from the resolver and builds a new
 * SymeVioStatusHolder around it on each call.
 */
package app.di.definitions

import app.di.koin.KoinInstanceResolver
import app.di.koin.KoinParameters
import app.network.NetworkConfig
import app.payment.SymeVioStatusHolder

object RepositoryDefinition : (KoinInstanceResolver, KoinParameters) -> SymeVioStatusHolder {

    override fun invoke(
        resolver: KoinInstanceResolver,
        params: KoinParameters
    ): SymeVioStatusHolder {
        val networkConfig = resolver.resolve(null, NetworkConfig::class, null) as NetworkConfig
        return SymeVioStatusHolder(networkConfig)
    }
}
