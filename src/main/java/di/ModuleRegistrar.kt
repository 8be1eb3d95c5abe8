/*
 * Registers the network bindings into a Koin module scope, with one registration routine per enum
 * constant. gsonDefinition binds both the ConverterProvider and the ApiClient as root-qualified
 * singletons backed by ModuleFactory. It queues them for eager creation when the module is created
 * at start. retrofitDefinition binds NetworkUtil as a factory definition.
 */
package di

import app.network.NetworkUtil
import definitions.BeanDefinition
import definitions.DefinitionKind
import instance.SingleInstanceFactory
import launcher.CoroutineLauncher
import ui.LoadingIndicator
import modules.KoinModuleScope
import registry.CoreModule
import rest.ApiClient
import rest.ConverterProvider

enum class ModuleRegistrar : (KoinModuleScope) -> Unit {

    gsonDefinition, retrofitDefinition;

    override fun invoke(module: KoinModuleScope) {
        this.registerDefinitions(module)
    }

    private fun registerDefinitions(module: KoinModuleScope) {

        when (this) {
            gsonDefinition -> {
                val definition = ModuleFactory.gsonFactory
                val beanDefinition = BeanDefinition(CoreModule.rootQualifier, ConverterProvider::class, null, definition, DefinitionKind.Singleton, emptyList())
                val key = CoroutineLauncher.createKey(beanDefinition.primaryType, null, CoreModule.rootQualifier)
                val scopedInstanceFactory = SingleInstanceFactory(beanDefinition)
                KoinModuleScope.registerMapping(module, key, scopedInstanceFactory)
                val eagerInstances = module.eagerInstances
                val createdAtStart = module.createdAtStart
                // A factory is added to eagerInstances only when the module's createdAtStart flag
                // is set.
                if (createdAtStart) {
                    eagerInstances.add(scopedInstanceFactory)
                }
                Pair(module, scopedInstanceFactory)
                /*retrofit*/
                val acg = ModuleFactory.retrofitFactory
                val beanDefinition1 = BeanDefinition(CoreModule.rootQualifier, ApiClient::class, null, acg, DefinitionKind.Singleton, emptyList())
                val key1 = CoroutineLauncher.createKey(beanDefinition1.primaryType, null, CoreModule.rootQualifier)
                val scopedInstanceFactory1 = SingleInstanceFactory(beanDefinition1)
                KoinModuleScope.registerMapping(module, key1, scopedInstanceFactory1)
                if (createdAtStart) {
                    eagerInstances.add(scopedInstanceFactory1)
                }
                Pair(module, scopedInstanceFactory1)
            }
            retrofitDefinition -> {
                val acg = ModuleFactory.defaultFactory
                // This binding uses DefinitionKind.Factory instead of Singleton. It is registered
                // through LoadingIndicator.registerFactory with a key built from NetworkUtil and
                // the root qualifier.
                val beanDefinition = BeanDefinition(CoreModule.rootQualifier, NetworkUtil::class, null, acg, DefinitionKind.Factory, emptyList())
                val factory = LoadingIndicator.registerFactory(beanDefinition, module, CoroutineLauncher.createKey(beanDefinition.primaryType, null, CoreModule.rootQualifier))
                Pair(module, factory)
            }
        }
    }

}
