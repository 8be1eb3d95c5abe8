/*
 * A no-argument function that asks Koin for the FavoriteDao instance under the given qualifier.
 */
package app.draft2

import app.draft.FavoriteDao
import org.koin.core.parameter.ParametersHolder

class ResolveGatewayLambda(
    private val koin: org.koin.core.component.KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier,
    private val parameters: Function0<*>
) : Function0<Any?> {

    override fun invoke(): Any? {
        val paramsCallback = parameters
        // The cast checks only that parameters is a Function0; its return type is erased.
        return koin.getKoin().get<Any?>(FavoriteDao::class, qualifier, paramsCallback as () -> ParametersHolder)
    }
}
