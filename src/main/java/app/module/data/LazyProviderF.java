package app.module.data;

import ye.d0_2;

public abstract class LazyProviderF {
    /**
     * A static final field, so this value is built once, when the class is first initialized.
     */
    public static final ck.a_2 provider = d0_2.W(DefinitionRegistrar.fourthFactory);
}
