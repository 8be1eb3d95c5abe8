package app.config.primary;

import ck.a_2;

import ye.d0_2;

public abstract class PrimaryProviderKeys {
    /**
     * Created once, when this class is initialized, from ElementModule.factoryInstance.
     */
    public static final a_2 providerKey = d0_2.W(ElementModule.factoryInstance);
}
