package app.lazy;

import ye.d0_2;

public abstract class LazyHolderR {
    /**
     * Set once, when this class loads, from LazyInitializers.initializerR.
     */
    public static final ck.a_2 lazy = d0_2.W(LazyInitializers.initializerR);
}
