/*
 * A shared Glide Key whose updateDiskCacheKey writes nothing to the digest, so it adds no bytes to
 * any disk cache key it joins.
 */
package app.cache;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override // Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override // java.lang.Object
    public final String toString() {
        return "EmptySignature";
    }
}
