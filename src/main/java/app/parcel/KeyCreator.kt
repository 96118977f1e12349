package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.cache2.CacheKey

/**
 * The Parcelable creators of the app's parcelable keys, by kind: 3 reads a CacheKey back as
 * CacheKey.writeToParcel writes it (its key, the count of extras, then each extra's name and value).
 */
class KeyCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        3 -> {
            val key = source.readString()!!
            val extras = LinkedHashMap<String, String>()
            repeat(source.readInt()) { extras[source.readString()!!] = source.readString()!! }
            CacheKey(key, extras)
        }
        else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        3 -> arrayOfNulls<CacheKey>(size) as Array<Any?>
        else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
    }
}
