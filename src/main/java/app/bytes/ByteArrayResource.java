/*
 * Wraps a byte array as a Glide Resource so raw bytes can pass through the engine. The reported
 * size is the array length, and recycle does nothing, which leaves the array to the garbage
 * collector.
 */
package app.bytes;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // A null array fails here at construction, not later in getSize or get.
        if (bytes == null) {
            throw new NullPointerException("Argument must not be null");
        } else {
            this.bytes = bytes;
        }
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }

    @Override
    public final Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public final Object get() {
        return this.bytes;
    }

    @Override
    public final void recycle() {
    }
}
