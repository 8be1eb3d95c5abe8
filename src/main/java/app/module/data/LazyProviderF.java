/*
 * Koin module built at class load from the fourth registrar factory.
 */
package app.module.data;

import org.koin.dsl.ModuleKt;

public abstract class LazyProviderF {
    public static final ck.a_2 provider = ModuleKt.module(false, DefinitionRegistrar.fourthFactory);
}
