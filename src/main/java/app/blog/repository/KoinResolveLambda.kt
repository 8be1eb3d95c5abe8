/*
 * Asks the Koin instance from KoinHolder for a NetworkUtil bound under the given qualifier, with
 * parameters from parametersFactory, and returns it as Any?.
 */
package app.blog.repository

import app.di2.KoinHolder
import app.network.NetworkUtil
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder

class KoinResolveLambda(
    private val koin: KoinHolder,
    private val qualifier: Qualifier,
    private val parametersFactory: () -> Any
) {
    public operator fun invoke(): Any? {
        return koin.getKoin().get<Any?>(NetworkUtil::class, qualifier, parametersFactory as () -> ParametersHolder)
    }
}
