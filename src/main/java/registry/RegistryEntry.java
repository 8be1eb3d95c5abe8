/*
 * Immutable triple of a data class, a resource class and a Glide ResourceDecoder; DataRegistry
 * matches the two classes when it gathers resource classes.
 */
package registry;

import com.bumptech.glide.load.ResourceDecoder;

public final class RegistryEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final ResourceDecoder encoder;

    public RegistryEntry(Class<Object> dataClass, Class<Object> resourceClass, ResourceDecoder encoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
