package registry;

import x3.DataEncoder;

/**
 * Immutable pairing of a model class with its encoder.
 */
public final class EncoderEntry {
    public final Class modelClass;
    public final DataEncoder encoder;

    public EncoderEntry(Class modelClass, DataEncoder encoder) {
        this.modelClass = modelClass;
        this.encoder = encoder;
    }
}
