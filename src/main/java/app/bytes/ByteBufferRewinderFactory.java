/*
 * Glide factory that wraps ByteBuffer data in a ByteBufferRewinder. build casts its argument, so
 * data of any other type throws ClassCastException.
 */
package app.bytes;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataRewinder;


public final class ByteBufferRewinderFactory implements DataRewinder.Factory {

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final DataRewinder build(Object data) {
        return new ByteBufferRewinder((ByteBuffer) data);
    }
}
