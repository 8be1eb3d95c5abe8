package registry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import v4.MultiClassKey;

public final class DecoderRegistry {
    public final AtomicReference holder = new AtomicReference();
    public final q.SimpleMap decoders = new q.SimpleMap();

    public void register(Class dataClass, Class resourceClass, Class transcodedClass, List list) {
        // Unlike the transcode registry, a null list is stored as is, not replaced.
        synchronized(this.decoders) {
            this.decoders.put(new MultiClassKey(dataClass, resourceClass, transcodedClass), list);
        }
    }
}
