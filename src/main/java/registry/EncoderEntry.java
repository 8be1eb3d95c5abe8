/*
 * Immutable pairing of a model class with the Glide Encoder kept for it.
 */
package registry;

import com.bumptech.glide.load.Encoder;

public final class EncoderEntry {
    public final Class modelClass;
    public final Encoder encoder;

    public EncoderEntry(Class modelClass, Encoder encoder) {
        this.modelClass = modelClass;
        this.encoder = encoder;
    }
}
