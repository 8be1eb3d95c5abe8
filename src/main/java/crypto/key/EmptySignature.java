/*
 * Shared Glide Key, used through instance, that leaves the disk cache digest unchanged.
 */
package crypto.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

// A key without a signature
public final class EmptySignature implements Key {

  public static final EmptySignature instance = new EmptySignature();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
