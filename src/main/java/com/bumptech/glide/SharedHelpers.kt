package com.bumptech.glide

import C.A_2
import I.B0_2
import I.L0_2
import I.k0_2
import I.p_2
import I.t0_2
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.fragment.app.N_2
import app.ui.common.F_2
import app.ui.common.M_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import app.ui.compose3.X0_2
import i0.*
import i0.Y_2
import java.io.Serializable
import w0.f
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.ExecutionException
import org.xmlpull.v1.XmlPullParserException

object SharedHelpers {
	/**
	 * If collection is empty, returns collection1 unchanged (possibly null). If collection1 is
	 * null, returns collection itself. A LinkedHashSet collection1 is mutated in place and
	 * returned. Anything else is copied into a new LinkedHashSet, which keeps insertion order and
	 * drops duplicates.
	 */
	@JvmStatic
	fun mergeCollections(collection1: Collection<*>?, collection: Collection<*>): Collection<*>? =
		when {
			collection.isEmpty() -> collection1
			collection1 == null -> collection
			collection1 is LinkedHashSet<*> -> {
				(collection1 as LinkedHashSet<Any?>).addAll(collection)
				collection1
			}
			else -> {
				val collection2 = LinkedHashSet<Any?>(collection1)
				collection2.addAll(collection)
				collection2
			}
		}

	@JvmStatic
	fun entryPointFromApplication(context: Context, entryPoint: Class<*>): Any? {
		val applicationContext = context.applicationContext
		val application: Application
		if (applicationContext is Application) {
			application = applicationContext
		} else {
			// Walks baseContext links until an Application is found. Reaching a Context that is
			// not a ContextWrapper, including null, throws IllegalStateException.
			var current: Context? = applicationContext
			do {
				if (current !is ContextWrapper) {
					throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
				}
				current = current.baseContext
			} while (current !is Application)
			application = current as Application
		}
		return dagger.hilt.EntryPoints.get(application, entryPoint)
	}

	@JvmStatic
	fun halveSizeBits(packed: Long): Long {
		// The high 32 bits hold the first float and the low 32 bits the second. Each is halved,
		// e.g. (100f, 50f) becomes (50f, 25f).
		val width = java.lang.Float.intBitsToFloat((packed shr 32).toInt()) / 2.0f
		val height = java.lang.Float.intBitsToFloat((packed and 4294967295L).toInt()) / 2.0f
		val high = java.lang.Float.floatToRawIntBits(width).toLong()
		// The low half is masked to 32 bits so a negative float's sign bits do not spill into the
		// high half.
		return (java.lang.Float.floatToRawIntBits(height).toLong() and 4294967295L) or (high shl 32)
	}

	@JvmStatic
	fun getColorFromAttr(context: Context, attr: Int, defaultColor: Int): Int {
		val value = resolveThemeAttribute(context, attr)
		// defaultColor is used only when the attribute does not resolve. A resolved value with
		// resourceId 0 returns its raw data.
		val integer: Int? = if (value != null) {
			val resourceId = value.resourceId
			if (resourceId != 0) O1.d_2.getColor(context, resourceId) else value.data
		} else {
			null
		}
		return integer ?: defaultColor
	}

	@JvmStatic
	fun getColorFromAttrOrThrow(context: Context, attr: Int, componentName: String?): Int {
		val value = resolveThemeAttrOrThrow(context, attr, componentName)
		val resourceId = value.resourceId
		if (resourceId != 0) {
			return O1.d_2.getColor(context, resourceId)
		}
		return value.data
	}

	@JvmStatic
	fun getViewColorAttr(view: View, attr: Int): Int {
		val context = view.context
		// The component name in the error message comes from canonicalName, which is null for
		// anonymous and local classes.
		val value = resolveThemeAttrOrThrow(view.context, attr, view.javaClass.canonicalName)
		val resourceId = value.resourceId
		if (resourceId != 0) {
			return O1.d_2.getColor(context, resourceId)
		}
		return value.data
	}

	@JvmStatic
	fun typeToIndex(type: Int): Int {
		val index = when (type) {
			1 -> 0
			2 -> 1
			4 -> 2
			8 -> 3
			16 -> 4
			32 -> 5
			64 -> 6
			128 -> 7
			256 -> 8
			512 -> 9
			else -> throw IllegalArgumentException(
				"type needs to be >= FIRST and <= LAST, type=$type"
			)
		}

		return index
	}

	@JvmStatic
	fun isLightColor(color: Int): Boolean {
		// Zero always counts as not light, whatever R1.b_2.b would return for it.
		return color != 0 && R1.b_2.b(color) > 0.5
	}

	@JvmStatic
	fun applyAlphaToColor(alpha: Float, background: Int, foreground: Int): Int {
		// Only the foreground's alpha is scaled, with rounding. For example, alpha 255 at 0.5
		// becomes Math.round(127.5) = 128 before combining with background.
		return R1.b_2.c(R1.b_2.e(foreground, Math.round(Color.alpha(foreground) * alpha)), background)
	}

	@JvmStatic
	fun resolveThemeAttribute(context: Context, attr: Int): TypedValue? {
		val value = TypedValue()
		// Passing resolveRefs = true follows references to the final value. Callers treat a
		// non-zero resourceId as a resource to resolve, and 0 as literal data.
		return if (context.theme.resolveAttribute(attr, value, true)) value else null
	}

	@JvmStatic
	fun resolveBooleanAttr(context: Context, attr: Int, defaultValue: Boolean): Boolean {
		val value = resolveThemeAttribute(context, attr)
		// 18 is TypedValue.TYPE_INT_BOOLEAN, and any non-zero data reads as true. An unresolved
		// attribute, or a value of another type, returns defaultValue.
		if (value != null && value.type == 18) {
			return value.data != 0
		}
		return defaultValue
	}

	@JvmStatic
	fun getDefaultCornerRadius(context: Context): Int {
		val value = resolveThemeAttribute(context, 2130904022)
		val radius: Float
		// 5 is TypedValue.TYPE_DIMENSION; otherwise the fallback dimension resource is used.
		// toInt() truncates, so 7.9 gives 7.
		if (value != null && value.type == 5) {
			val displayMetrics = context.resources.displayMetrics
			radius = value.getDimension(displayMetrics)
		} else {
			radius = context.resources.getDimension(2131101175)
		}
		return radius.toInt()
	}

	@JvmStatic
	fun resolveThemeAttrOrThrow(context: Context, attr: Int, componentName: String?): TypedValue {
		// getResourceName throws Resources.NotFoundException when attr is not a known resource, so
		// that exception can replace the IllegalArgumentException.
		val value = resolveThemeAttribute(context, attr)
			?: throw IllegalArgumentException(
				String.format(
					"%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
					componentName,
					context.resources.getResourceName(attr)
				)
			)
		return value
	}

	@JvmStatic
	fun isFirebaseDataMessage(intent: Intent?): Boolean {
		// Only the exact string "1" counts. A null intent, the direct-boot action or missing
		// extras all return false.
		if (intent != null && "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action) {
			val extras: BaseBundle = intent.extras ?: return false
			return "1" == extras.getString("google.c.a.e")
		} else {
			return false
		}
	}

	/**
	 * Packs first into the high 32 bits and second into the low 32. For example, 1.0f and 2.0f
	 * give 0x3F80000040000000. The mask stops a negative second value, such as -1.0f (0xBF800000),
	 * from sign-extending over the first.
	 */
	@JvmStatic
	fun packFloatPair(first: Float, second: Float): Long {
		var high = (java.lang.Float.floatToRawIntBits(first)).toLong()
		high = high shl 32
		val low = (java.lang.Float.floatToRawIntBits(second)).toLong()
		return high or (low and 4294967295L)
	}

	@JvmStatic
	fun pairsToBundle(vararg pairs: oc.l): Bundle {
		// Bundle is matched before CharSequence and Parcelable so it goes through putBundle.
		// Arrays are matched before Serializable, and String arrays before CharSequence arrays.
		// Any other Serializable element type stores the whole array with putSerializable.
		val bundle = Bundle(pairs.size)
		for (pair in pairs) {
			val key = pair.first as String?
			val value = pair.second
			// A null value is stored with putString(key, null), whatever type the caller meant.
			if (value == null) {
				bundle.putString(key, null)
			} else if (value is Boolean) {
				bundle.putBoolean(key, value)
			} else if (value is Byte) {
				bundle.putByte(key, value)
			} else if (value is Char) {
				bundle.putChar(key, value)
			} else if (value is Double) {
				bundle.putDouble(key, value)
			} else if (value is Float) {
				bundle.putFloat(key, value)
			} else if (value is Int) {
				bundle.putInt(key, value)
			} else if (value is Long) {
				bundle.putLong(key, value)
			} else if (value is Short) {
				bundle.putShort(key, value)
			} else if (value is Bundle) {
				bundle.putBundle(key, value)
			} else if (value is CharSequence) {
				bundle.putCharSequence(key, value)
			} else if (value is Parcelable) {
				bundle.putParcelable(key, value)
			} else if (value is BooleanArray) {
				bundle.putBooleanArray(key, value)
			} else if (value is ByteArray) {
				bundle.putByteArray(key, value)
			} else if (value is CharArray) {
				bundle.putCharArray(key, value)
			} else if (value is DoubleArray) {
				bundle.putDoubleArray(key, value)
			} else if (value is FloatArray) {
				bundle.putFloatArray(key, value)
			} else if (value is IntArray) {
				bundle.putIntArray(key, value)
			} else if (value is LongArray) {
				bundle.putLongArray(key, value)
			} else if (value is ShortArray) {
				bundle.putShortArray(key, value)
			} else if (value is Array<*>) {
				val componentType = value.javaClass.componentType!!
				if (Parcelable::class.java.isAssignableFrom(componentType)) {
					bundle.putParcelableArray(key, value as Array<Parcelable>)
				} else if (String::class.java.isAssignableFrom(componentType)) {
					bundle.putStringArray(key, value as Array<String>)
				} else if (CharSequence::class.java.isAssignableFrom(componentType)) {
					bundle.putCharSequenceArray(key, value as Array<CharSequence>)
				} else {
					if (!Serializable::class.java.isAssignableFrom(componentType)) {
						val canonicalName = componentType.canonicalName
						throw IllegalArgumentException("Illegal value array type $canonicalName for key \"$key\"")
					}
					bundle.putSerializable(key, value as Serializable)
				}
			} else if (value is Serializable) {
				bundle.putSerializable(key, value)
			} else if (value is IBinder) {
				bundle.putBinder(key, value)
			} else if (value is Size) {
				bundle.putSize(key, value)
			} else {
				// Only types up to SizeF are supported; any other value throws
				// IllegalArgumentException naming the class and key.
				if (value !is SizeF) {
					val canonicalName = value.javaClass.canonicalName
					throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
				}

				bundle.putSizeF(key, value)
			}
		}

		return bundle
	}

	@JvmStatic
	fun clampFloat(value: Float, min: Float, max: Float): Float {
		// min is tested first. If min > max, values below min return min and larger values return
		// max. NaN fails both comparisons and is returned unchanged.
		if (value < min) {
			return min
		}
		if (value > max) {
			return max
		}
		return value
	}

	@JvmStatic
	fun clampInt(value: Int, min: Int, max: Int): Int {
		// min is tested first. If min > max, values below min return min; for example, clampInt(5,
		// 10, 0) gives 10.
		if (value < min) {
			return min
		}
		if (value > max) {
			return max
		}
		return value
	}

	@JvmStatic
	fun scaleColorAlpha(color: Int, alpha: Int): Int {
		// Integer division truncates. For example, color alpha 200 with alpha 128 gives 25600 /
		// 255 = 100. The largest product, 255 * 255, fits in an Int.
		return R1.b_2.e(color, Color.alpha(color) * alpha / 255)
	}

}
