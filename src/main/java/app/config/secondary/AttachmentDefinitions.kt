package app.config.secondary

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.api2.GovtFormApi
import app.formbuilder.FormBuilderApi
import retrofit2.Retrofit

/**
 * Builds the instances registered by [AttachmentModule]: mode 0 creates the form API,
 * any other mode creates the object that wraps it.
 */
class AttachmentDefinitions(val mode: Int) : (Scope, ParametersHolder) -> Any {

    companion object {
        val singletonInstance = AttachmentDefinitions(0)
        val factoryInstance = AttachmentDefinitions(1)
    }

    /**
     * Mode 0 asks the resolved Retrofit for a GovtFormApi implementation. Other modes wrap a
     * GovtFormApi taken from the resolver, so one must be resolvable first.
     */
    override fun invoke(resolver: Scope, params: ParametersHolder): Any {
        return when (mode) {
            0 -> (resolver.get<Retrofit>(Retrofit::class, null, null) as Retrofit).create(GovtFormApi::class.java)
            else -> FormBuilderApi(
                resolver.get<GovtFormApi>(GovtFormApi::class, null, null) as GovtFormApi
            )
        }
    }
}
