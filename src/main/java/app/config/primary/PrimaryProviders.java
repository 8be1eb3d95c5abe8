package app.config.primary;

import ck.a_2;

import ye.d0_2;

public abstract class PrimaryProviders {
    /**
     * Created once, when this class is initialized, from ElementModule.singletonInstance.
     */
    public static final a_2 provider = d0_2.W(ElementModule.singletonInstance);
}
