/*
 * Identifies a cache entry by a string key plus string extras. Equality and hash are by value, so
 * equal keys find the same entry. It writes itself to a Parcel.
 */
package app.cache2

import android.os.Parcel
import android.os.Parcelable
import app.parcel.KeyCreator

class CacheKey(val key:String,val extras:Map<String,String>):Parcelable {
	companion object {
		@JvmField
		@Deprecated("")
		val CREATOR=KeyCreator(3)
	}

	override fun writeToParcel(dest:Parcel,flags:Int) {
		dest.writeString(key)
		// The count comes before the pairs so a reader knows how many key and value strings
		// follow. An empty map writes 0 and nothing more.
		dest.writeInt(extras.size)
		for((k,v) in extras) {
			dest.writeString(k)
			dest.writeString(v)
		}
	}

	override fun describeContents():Int=0
	override fun hashCode():Int=31*key.hashCode()+extras.hashCode()

	override fun equals(other:Any?):Boolean {
		if(this===other) return true
		return other is CacheKey&&key==other.key&&extras==other.extras
	}

	override fun toString():String="Key(key=$key, extras=$extras)"
}
