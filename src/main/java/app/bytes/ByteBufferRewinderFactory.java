package app.bytes;

import java.nio.ByteBuffer;

import app.rewind.Rewinder;
import app.rewind.RewinderFactory;

/**
 * Supplies rewinders for ByteBuffer data. build casts its argument, so it must be a ByteBuffer.
 */
public final class ByteBufferRewinderFactory implements RewinderFactory {

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final Rewinder build(Object data) {
        return new ByteBufferRewinder((ByteBuffer) data);
    }
}
