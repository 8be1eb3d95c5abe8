/*
 * A no-argument function that resolves the DraftDao instance from Koin under the given qualifier
 * and parameters.
 */
package app.draft2

import app.draft.DraftDao
import org.koin.core.parameter.ParametersHolder

internal class ResolveRepositoryLambda(
    private val koin: org.koin.core.component.KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier,
    private val parameters: Function0<*>
) : Function0<Any?> {

    override fun invoke(): Any? {
        val paramsCallback = parameters
        // The cast checks only that parameters is a Function0; its return type is erased.
        return koin.getKoin().get<Any?>(DraftDao::class, qualifier, paramsCallback as () -> ParametersHolder)
    }
}
