/*
 * A Glide transformation that passes every resource through as it is, shared through the single
 * INSTANCE.
 */
package app.resource2;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    /**
     * Feeds nothing into the digest, so this transformation adds no bytes to Glide's disk cache
     * key.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    // Returns the resource unchanged.
    @Override
    public final Resource transform(Context context, Resource resource, int i, int i2) {
        return resource;
    }
}
