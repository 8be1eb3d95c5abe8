/*
 * Builds one Koin module from ViewModelModule when the class is initialized and shares it
 * statically.
 */
package app.di;

import org.koin.core.module.Module;

public abstract class LazyHolder {
    public static final Module instance = ViewModelModule.INSTANCE.create();
}
