package app.config.primary;

import ck.a_2;

import org.koin.dsl.ModuleKt;

public abstract class PrimaryProviderKeys {
    /**
     * Created once, when this class is initialized, from ElementModule.factoryInstance.
     */
    public static final a_2 providerKey = ModuleKt.module(false, ElementModule.factoryInstance);
}
