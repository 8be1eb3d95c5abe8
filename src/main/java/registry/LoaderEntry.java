package registry;

import x3.ModelLoader;

/**
 * Binds a data class to the model loader that handles it.
 */
public final class LoaderEntry {
    public final Class dataClass;
    public final ModelLoader loader;

    public LoaderEntry(Class dataClass, ModelLoader loader) {
        this.dataClass = dataClass;
        this.loader = loader;
    }
}
