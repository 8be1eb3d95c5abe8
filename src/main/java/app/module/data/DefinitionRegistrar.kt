/*
 * Registers one dependency definition into a module scope, chosen by the integer kind given to the
 * constructor. Kinds 0, 2 and 4 declare singletons for three API types, each obtained from
 * ServiceLocator by class. Kinds 1, 3 and any other value declare factories for repositories built
 * on those APIs. Singleton branches build a key from the type and CoreModule.qualifier, declare a
 * SingleInstanceFactory, and queue it as eager in a root module. Factory branches pass the
 * definition, module and key to LoadingIndicator.createFactory. The companion holds six prebuilt
 * registrars.
 */
package app.module.data

import app.coroutine.CoroutineLauncher
import app.di2.KoinModuleScope
import app.di2.definition.BeanDefinition
import app.di2.definition.DefinitionKind
import app.di2.instance.SingleInstanceFactory
import app.di2.registry.CoreModule
import app.locator.ServiceLocator
import app.network.api.InquiryApi
import app.network.api.SolmeDorApi
import app.network.api.WelreTixApi
import app.repository.InquiryRepository
import app.repository.PaymentSource
import app.repository.ReportCache
import app.tax.sync.InvoicePaymentRepository
import app.tax.sync.TaxAttachmentRepository
import app.tax.sync.TaxRemoteRepository
import ui.LoadingIndicator

/**
 * kind is not range-checked, so any value outside 0 to 4 reaches the else branch:
 * DefinitionRegistrar(5) and DefinitionRegistrar(99) both register the ReportCache factory.
 */
class DefinitionRegistrar(val kind: Int) : (KoinModuleScope) -> Unit {

    // Even kinds register an API singleton, odd kinds a factory for the repository built on that API.
    override fun invoke(module: KoinModuleScope) {
        // Each repository kind resolves the API bound by the kind just before it: 1 needs
        // InquiryApi from 0, 3 needs SolmeDorApi from 2, and else needs WelreTixApi from 4.
        when (kind) {
            // Every branch ends in a Pair of module and instance factory, but invoke returns Unit,
            // so that value is thrown away.
            0 -> with(module) {
                // The API object is not built here; the factory resolves ServiceLocator from the
                // scope and asks it for InquiryApi by Java class.
                val definition = BeanDefinition<InquiryApi>(
                    qualifier = CoreModule.qualifier,
                    type = InquiryApi::class,
                    isNullable = null,
                    factory = { params ->
                        val inner: ServiceLocator = get(
                            null,
                            ServiceLocator::class,
                            null
                        )
                        inner.get(InquiryApi::class.java)
                    },
                    kind = DefinitionKind.Singleton,
                    secondaryTypes = emptyList()
                )
                // The key joins the API type, a null second argument and CoreModule.qualifier, and
                // the instance factory is declared under it.
                val key = CoroutineLauncher.keyOf(definition.type, null, CoreModule.qualifier)
                val instanceFactory = SingleInstanceFactory(definition)
                KoinModuleScope.declare(module, key, instanceFactory)
                // Only a root module adds the instance factory to eagerInstances; other modules
                // just declare it.
                if (this.isRoot) eagerInstances.add(instanceFactory)
                Pair(module, instanceFactory)
            }
            // Factory kind, so each lookup of PaymentSource builds a new InvoicePaymentRepository
            // around the InquiryApi resolved at that moment.
            1 -> with(module) {
                val definition = BeanDefinition<PaymentSource>(
                    qualifier = CoreModule.qualifier,
                    type = PaymentSource::class,
                    isNullable = null,
                    factory = { params ->
                        InvoicePaymentRepository(
                            get(
                                null,
                                InquiryApi::class,
                                null
                            )
                        )
                    },
                    kind = DefinitionKind.Factory,
                    secondaryTypes = emptyList()
                )
                // Factory branches do not call declare or touch eagerInstances themselves; they
                // pass the module and a key built as in the singleton branches to
                // LoadingIndicator.createFactory.
                val instanceFactory = LoadingIndicator.createFactory(
                    definition,
                    module,
                    CoroutineLauncher.keyOf(definition.type, null, CoreModule.qualifier)
                )
                Pair(module, instanceFactory)
            }
            // Same steps as kind 0, applied to SolmeDorApi.
            2 -> with(module) {
                val definition = BeanDefinition<SolmeDorApi>(
                    qualifier = CoreModule.qualifier,
                    type = SolmeDorApi::class,
                    isNullable = null,
                    factory = { params ->
                        val inner: ServiceLocator = get(
                            null,
                            ServiceLocator::class,
                            null
                        )
                        inner.get(SolmeDorApi::class.java)
                    },
                    kind = DefinitionKind.Singleton,
                    secondaryTypes = emptyList()
                )
                val key = CoroutineLauncher.keyOf(definition.type, null, CoreModule.qualifier)
                val instanceFactory = SingleInstanceFactory(definition)
                KoinModuleScope.declare(module, key, instanceFactory)
                if (this.isRoot) eagerInstances.add(instanceFactory)
                Pair(module, instanceFactory)
            }
            // Each lookup of InquiryRepository yields a new TaxAttachmentRepository over
            // SolmeDorApi.
            3 -> with(module) {
                val definition = BeanDefinition<InquiryRepository>(
                    qualifier = CoreModule.qualifier,
                    type = InquiryRepository::class,
                    isNullable = null,
                    factory = { params ->
                        TaxAttachmentRepository(
                            get(
                                null,
                                SolmeDorApi::class,
                                null
                            )
                        )
                    },
                    kind = DefinitionKind.Factory,
                    secondaryTypes = emptyList()
                )
                val instanceFactory = LoadingIndicator.createFactory(
                    definition,
                    module,
                    CoroutineLauncher.keyOf(definition.type, null, CoreModule.qualifier)
                )
                Pair(module, instanceFactory)
            }
            // Same steps as kind 0, applied to WelreTixApi.
            4 -> with(module) {
                val definition = BeanDefinition<WelreTixApi>(
                    qualifier = CoreModule.qualifier,
                    type = WelreTixApi::class,
                    isNullable = null,
                    factory = { params ->
                        val inner: ServiceLocator = get(
                            null,
                            ServiceLocator::class,
                            null
                        )
                        inner.get(WelreTixApi::class.java)
                    },
                    kind = DefinitionKind.Singleton,
                    secondaryTypes = emptyList()
                )
                val key = CoroutineLauncher.keyOf(definition.type, null, CoreModule.qualifier)
                val instanceFactory = SingleInstanceFactory(definition)
                KoinModuleScope.declare(module, key, instanceFactory)
                if (this.isRoot) eagerInstances.add(instanceFactory)
                Pair(module, instanceFactory)
            }
            else -> with(module) {
                // Each lookup of ReportCache yields a new TaxRemoteRepository over WelreTixApi.
                val definition = BeanDefinition<ReportCache>(
                    qualifier = CoreModule.qualifier,
                    type = ReportCache::class,
                    isNullable = null,
                    factory = { params ->
                        TaxRemoteRepository(
                            get(
                                null,
                                WelreTixApi::class,
                                null
                            )
                        )
                    },
                    kind = DefinitionKind.Factory,
                    secondaryTypes = emptyList()
                )
                val instanceFactory = LoadingIndicator.createFactory(
                    definition,
                    module,
                    CoroutineLauncher.keyOf(definition.type, null, CoreModule.qualifier)
                )
                Pair(module, instanceFactory)
            }
        }
    }

    /**
     * Prebuilt registrars for kinds 0 to 5; sixthFactory passes 5 and so lands in the else branch.
     */
    companion object {
        val firstFactory = DefinitionRegistrar(0)
        val secondFactory = DefinitionRegistrar(1)
        val thirdFactory = DefinitionRegistrar(2)
        val fourthFactory = DefinitionRegistrar(3)
        val fifthFactory = DefinitionRegistrar(4)
        val sixthFactory = DefinitionRegistrar(5)
    }
}
