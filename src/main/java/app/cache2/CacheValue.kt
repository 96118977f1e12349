/*
 * Holds a cached bitmap with its string extras. equals and hashCode combine both fields, and the
 * bitmap is compared through its own equals.
 */
package app.cache2

import android.graphics.Bitmap

class CacheValue(val bitmap:Bitmap,val extras:Map<String,String>) {
	override fun hashCode():Int=31*bitmap.hashCode()+extras.hashCode()

	override fun equals(other:Any?):Boolean {
		if(this===other) return true
		return other is CacheValue&&bitmap==other.bitmap&&extras==other.extras
	}

	override fun toString():String="Value(bitmap=$bitmap, extras=$extras)"
}
