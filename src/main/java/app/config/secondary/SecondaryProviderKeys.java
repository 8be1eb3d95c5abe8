package app.config.secondary;

import ck.a_2;

import org.koin.dsl.ModuleKt;

public abstract class SecondaryProviderKeys {
    /**
     * Created once, when this class is initialized, from AttachmentModule.factoryInstance.
     */
    public static final a_2 providerKey = ModuleKt.module(false, AttachmentModule.factoryInstance);
}
