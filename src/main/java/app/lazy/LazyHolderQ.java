package app.lazy;

import ye.d0_2;

public abstract class LazyHolderQ {
    /**
     * Set once, when this class loads, from LazyInitializers.initializerQ.
     */
    public static final ck.a_2 lazy = d0_2.W(LazyInitializers.initializerQ);
}
