package app.injection.secondary;

import di.KoinModuleScope;
import dsl.Delegates;

/**
 * Built once, when this class is first initialised; every caller shares it.
 */
public abstract class SecondaryModuleHolder {
    // Module built from the tax object view model definitions
    public static final KoinModuleScope module = Delegates.createModule(
            WelreTixViewModelModule.welreTixViewModelModule
    );
}
