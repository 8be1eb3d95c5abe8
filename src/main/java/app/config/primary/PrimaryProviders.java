package app.config.primary;

import ck.a_2;

import org.koin.dsl.ModuleKt;

public abstract class PrimaryProviders {
    /**
     * Created once, when this class is initialized, from ElementModule.singletonInstance.
     */
    public static final a_2 provider = ModuleKt.module(false, ElementModule.singletonInstance);
}
