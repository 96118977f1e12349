/*
 * Wraps any non-null object as a Glide Key. Equality and hashing in memory come from the wrapped
 * object's equals and hashCode, while the disk cache digest is fed the bytes of its toString text.
 */
package app.cache;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    public final Object key;

    public ObjectKey(Object key) {
        // Rejecting null here means equals, hashCode and updateDiskCacheKey never dereference null.
        Preconditions.checkNotNull(key, "Argument must not be null");
        this.key = key;
    }

    @Override // Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest depends only on the toString text encoded with Key.CHARSET, so that text must
        // stay the same across runs for disk entries to match.
        messageDigest.update(this.key.toString().getBytes(Key.CHARSET));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.key.equals(((ObjectKey) obj).key);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ObjectKey{object=" + this.key + '}';
    }
}
