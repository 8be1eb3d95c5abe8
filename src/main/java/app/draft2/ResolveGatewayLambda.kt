package app.draft2

import app.dao.FavoriteDao

class ResolveGatewayLambda(
    private val koin: xj.a_2,
    private val qualifier: org.koin.core.qualifier.Qualifier,
    private val parameters: Function0<*>
) : Function0<Any?> {

    override fun invoke(): Any? {
        val paramsCallback = parameters
        // Looks up FavoriteDao in Koin on every call, using the given qualifier and parameters.
        return koin.getKoin().a.d.a(paramsCallback, FavoriteDao::class, qualifier)
    }
}
