/*
 * Maps a (data, resource, transcode) class triple, wrapped in a MultiClassKey, to a list, with
 * each put made under a lock on the map.
 */
package registry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public final class DecoderRegistry {
    public final AtomicReference holder = new AtomicReference();
    public final androidx.collection.ArrayMap decoders = new androidx.collection.ArrayMap();

    public void register(Class dataClass, Class resourceClass, Class transcodedClass, List list) {
        synchronized(this.decoders) {
            // A later register for the same three classes replaces the earlier list.
            this.decoders.put(new MultiClassKey(dataClass, resourceClass, transcodedClass), list);
        }
    }
}
