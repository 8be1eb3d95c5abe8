/*
 * Exposes one Koin module, built when the class initialises, from LazyInitializers.initializerP.
 */
package app.lazy;

import org.koin.dsl.ModuleKt;

public abstract class LazyHolderP {
    public static final ck.a_2 lazy = ModuleKt.module(false, LazyInitializers.initializerP);
}
