package registry;

import a4.DecodeAttempt;
import a4.DecodePath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import v4.MultiClassKey;

public final class TranscodeRegistry {
    public static final DecodePath emptyPath;
    public final q.SimpleMap transcoders = new q.SimpleMap();
    public final AtomicReference lastValue = new AtomicReference();

    public void register(Class decodedClass, Class resourceClass, Class transcodeClass, DecodePath decodePath) {
        // Registrations lock on the map itself so concurrent puts don't interleave. A null path is
        // stored as the shared emptyPath, so no registered key maps to null.
        synchronized(this.transcoders) {
            this.transcoders.put(new MultiClassKey(decodedClass, resourceClass, transcodeClass), decodePath != null ? decodePath : emptyPath);
        }
    }

    static {

        // emptyPath wraps one placeholder attempt typed entirely on Object, with no inner steps.
        Class<Object> model = Object.class;
        Class<Object> outType = Object.class;
        Class<Object> transformedInput = Object.class;
        List decodeAttempt = Collections.emptyList();
        DecodeAttempt empty =
                new DecodeAttempt(
                        model,
                        outType,
                        transformedInput,
                        decodeAttempt,
                        new n4.DefaultOptions(),
                        null);

        Class<Object> model2 = Object.class;
        Class<Object> out2 = Object.class;
        Class<Object> transformed2 = Object.class;
        List singleton = Collections.singletonList(empty);
        emptyPath = new DecodePath(model2, out2, transformed2, singleton, null);
    }
}
