package app.holder;

import ye.d0_2;

public abstract class LazyHolderO {
    /**
     * Set once, when this class loads, from ViewModelRegistrar.INSTANCE.
     */
    public static final ck.a_2 lazy = d0_2.W(ViewModelRegistrar.INSTANCE);
}
