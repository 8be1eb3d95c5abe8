package app.di;

import util.Delegates;

import modules.KoinModuleScope;

public abstract class LazyHolder {
    /**
     * Built once, when the class is initialised, from the view model module.
     */
    public static final KoinModuleScope instance = Delegates.build(ViewModelModule.INSTANCE);
}
