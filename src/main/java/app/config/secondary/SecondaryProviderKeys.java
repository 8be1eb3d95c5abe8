package app.config.secondary;

import ck.a_2;

import ye.d0_2;

public abstract class SecondaryProviderKeys {
    /**
     * Created once, when this class is initialized, from AttachmentModule.factoryInstance.
     */
    public static final a_2 providerKey = d0_2.W(AttachmentModule.factoryInstance);
}
