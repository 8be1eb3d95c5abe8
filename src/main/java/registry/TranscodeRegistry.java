/*
 * Maps a (decoded, resource, transcode) class triple, wrapped in a MultiClassKey, to a Glide
 * LoadPath, with each put made under a lock on the map. A null path is stored as the shared
 * emptyPath, built once in the static block, so a path that is known to be missing is still kept
 * as an entry.
 */
package registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public final class TranscodeRegistry {
    /**
     * One shared instance built from Object classes around a DecodePath with no decoders, so
     * callers can recognise it with ==.
     */
    public static final LoadPath emptyPath;
    public final androidx.collection.ArrayMap transcoders = new androidx.collection.ArrayMap();
    public final AtomicReference lastValue = new AtomicReference();

    public void register(Class decodedClass, Class resourceClass, Class transcodeClass, LoadPath decodePath) {
        synchronized(this.transcoders) {
            // Null is replaced, so the map never holds null values and a lookup can tell a stored
            // "no path" apart from a key never registered.
            this.transcoders.put(new MultiClassKey(decodedClass, resourceClass, transcodeClass), decodePath != null ? decodePath : emptyPath);
        }
    }

    static {

        Class<Object> model = Object.class;
        Class<Object> outType = Object.class;
        Class<Object> transformedInput = Object.class;
        // With an empty decoder list, this DecodePath can decode nothing.
        List decodeAttempt = Collections.emptyList();
        DecodePath empty =
                new DecodePath(
                        model,
                        outType,
                        transformedInput,
                        decodeAttempt,
                        new UnitTranscoder(),
                        null);

        Class<Object> model2 = Object.class;
        Class<Object> out2 = Object.class;
        Class<Object> transformed2 = Object.class;
        // The LoadPath wraps just that one empty DecodePath, so trying it yields no resource.
        List singleton = Collections.singletonList(empty);
        emptyPath = new LoadPath(model2, out2, transformed2, singleton, null);
    }
}
