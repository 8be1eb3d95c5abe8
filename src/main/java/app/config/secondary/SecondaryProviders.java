package app.config.secondary;

import ck.a_2;

import ye.d0_2;

public abstract class SecondaryProviders {
    /**
     * Created once, when this class is initialized, from AttachmentModule.singletonInstance.
     */
    public static final a_2 provider = d0_2.W(AttachmentModule.singletonInstance);
}
