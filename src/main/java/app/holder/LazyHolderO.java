/*
 * Exposes one Koin module, built when the class initialises, from ViewModelRegistrar's
 * declarations.
 */
package app.holder;

import org.koin.dsl.ModuleKt;

public abstract class LazyHolderO {
    public static final ck.a_2 lazy = ModuleKt.module(false, ViewModelRegistrar.INSTANCE);
}
