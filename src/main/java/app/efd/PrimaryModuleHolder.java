package app.efd;

import di.KoinModuleScope;
import dsl.Delegates;

/**
 * Static final, so the module is built once at class initialisation and shared.
 */
public abstract class PrimaryModuleHolder {

    // Module built from the EFD view model definitions
    public static final KoinModuleScope module = Delegates.createModule(
            EfdViewModelModule.efdViewModelModule
    );

}
