/*
 * Immutable pairing of a data class with the Glide ResourceEncoder kept for it; LoaderList matches
 * lookups against dataClass.
 */
package registry;

import com.bumptech.glide.load.ResourceEncoder;

public final class LoaderEntry {
    public final Class dataClass;
    public final ResourceEncoder loader;

    public LoaderEntry(Class dataClass, ResourceEncoder loader) {
        this.dataClass = dataClass;
        this.loader = loader;
    }
}
