package app.config.secondary

import app.api2.GovtFormApi
import app.formbuilder.FormBuilderApi
import retrofit2.Retrofit as b1_2

/**
 * Builds the instances registered by [AttachmentModule]: mode 0 creates the form API,
 * any other mode creates the object that wraps it.
 */
class AttachmentDefinitions(val mode: Int) : (gk.b_2, dk.b_2) -> Any {

    companion object {
        val singletonInstance = AttachmentDefinitions(0)
        val factoryInstance = AttachmentDefinitions(1)
    }

    /**
     * Mode 0 asks the resolved b1_2 for a GovtFormApi implementation. Other modes wrap a
     * GovtFormApi taken from the resolver, so one must be resolvable first.
     */
    override fun invoke(resolver: gk.b_2, params: dk.b_2): Any {
        return when (mode) {
            0 -> (resolver.a(null, b1_2::class, null) as b1_2).create(GovtFormApi::class.java)
            else -> FormBuilderApi(
                formApi = resolver.a(null, GovtFormApi::class, null) as GovtFormApi
            )
        }
    }
}
