package app.resource2;

import a4.f0_2;

import com.bumptech.glide.d_2;

import java.security.MessageDigest;

import x3.k_2;

public final class IdentityTransformation implements k_2 {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    /**
     * Writes nothing into the digest; b() returns the input resource as is, whatever the size.
     */
    @Override
    public final void a(MessageDigest messageDigest) {
    }

    // Returns the resource unchanged.
    @Override
    public final f0_2 b(d_2 glide, f0_2 resource, int i, int i2) {
        return resource;
    }
}
