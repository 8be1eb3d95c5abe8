/*
 * Builds a factory-kind BeanDefinition for CameraExpertViewModel under CoreModule.rootQualifier,
 * with CameraExpertViewModelCreator as its instance factory. It then registers the definition into
 * the given module scope through LoadingIndicator.registerDefinition, keyed by
 * CoroutineLauncher.indexKey of the primary type and qualifier.
 */
package app.common

import com.valdevel.component_base_feature.cameraExpert.CameraExpertViewModel
import coroutine.CoroutineLauncher
import definition.BeanDefinition
import definition.DefinitionKind
import modules.KoinModuleScope
import registry.CoreModule
import ui.LoadingIndicator

object CameraExpertModuleInit : Function1<KoinModuleScope, Unit> {
    override operator fun invoke(koinModuleScope: KoinModuleScope) {
        val factoryInstanceFactory = CameraExpertViewModelCreator
        val qualifier = CoreModule.rootQualifier
        var beanDefinition = BeanDefinition(
            qualifier, CameraExpertViewModel::class,
            null, factoryInstanceFactory,
            DefinitionKind.Factory, emptyList()
        )
        val instanceFactory = LoadingIndicator.registerDefinition(
            beanDefinition, koinModuleScope,
            CoroutineLauncher.indexKey(beanDefinition.primaryType, null, qualifier)
        )
        Pair(koinModuleScope, instanceFactory)
        return
    }
}
