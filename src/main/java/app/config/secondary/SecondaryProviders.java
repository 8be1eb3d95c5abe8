/*
 * Builds a Koin module from AttachmentModule.singletonInstance once, when the class initializes,
 * and keeps it as a constant.
 */
package app.config.secondary;

import org.koin.core.module.Module;

import org.koin.dsl.ModuleKt;

public abstract class SecondaryProviders {
    public static final Module provider = ModuleKt.module(false, AttachmentModule.singletonInstance);
}
