/*
 * Wraps one non-null object as a Glide Resource whose size is fixed and whose recycle frees
 * nothing.
 */
package app.resource2;

import com.bumptech.glide.load.engine.Resource;

public class ValueResource implements Resource {
    public final Object value;

    public ValueResource(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.value = obj;
    }

    @Override
    public final int getSize() {
        // Every wrapped value counts as size 1, whatever memory it really takes.
        return 1;
    }

    @Override
    public final Class getResourceClass() {
        // Gives the runtime class of the wrapped value, not a declared type.
        return this.value.getClass();
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final void recycle() {
    }
}
