package app.cache;

import java.security.MessageDigest;

import keys.CacheKey;

/**
 * Shared single instance that feeds no bytes into any digest.
 */
public final class EmptySignature implements CacheKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Left empty on purpose: this key adds nothing to a combined digest.
     */
    @Override // keys.CacheKey
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override // java.lang.Object
    public final String toString() {
        return "EmptySignature";
    }
}
