package app.config.secondary;

import ck.a_2;

import org.koin.dsl.ModuleKt;

public abstract class SecondaryProviders {
    /**
     * Created once, when this class is initialized, from AttachmentModule.singletonInstance.
     */
    public static final a_2 provider = ModuleKt.module(false, AttachmentModule.singletonInstance);
}
