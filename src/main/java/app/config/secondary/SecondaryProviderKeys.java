/*
 * Builds a Koin module from AttachmentModule.factoryInstance once, when the class initializes, and
 * keeps it as a constant.
 */
package app.config.secondary;

import org.koin.core.module.Module;

import org.koin.dsl.ModuleKt;

public abstract class SecondaryProviderKeys {
    public static final Module providerKey = ModuleKt.module(false, AttachmentModule.factoryInstance);
}
