/*
 * Builds a Koin module from ElementModule.singletonInstance once, when the class initializes, and
 * keeps it as a constant.
 */
package app.config.primary;

import org.koin.core.module.Module;

import org.koin.dsl.ModuleKt;

public abstract class PrimaryProviders {
    public static final Module provider = ModuleKt.module(false, ElementModule.singletonInstance);
}
