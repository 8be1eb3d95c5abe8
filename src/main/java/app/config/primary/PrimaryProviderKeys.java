/*
 * Builds a Koin module from ElementModule.factoryInstance once, when the class initializes, and
 * keeps it as a constant.
 */
package app.config.primary;

import org.koin.core.module.Module;

import org.koin.dsl.ModuleKt;

public abstract class PrimaryProviderKeys {
    public static final Module providerKey = ModuleKt.module(false, ElementModule.factoryInstance);
}
