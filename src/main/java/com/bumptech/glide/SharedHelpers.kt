/*
 * Gathers static helpers of three kinds: small value utilities (merging collections, clamping,
 * packing two floats into one Long and halving them), Android helpers that resolve theme
 * attributes into colours, booleans and sizes, build a Bundle from pairs, find a Hilt entry point
 * or inspect an Intent's extras, and composable functions for account menu rows, loading and error
 * screens and the program detail page. The theme helpers all go through resolveThemeAttribute,
 * which yields a resolved TypedValue or null; resolveThemeAttrOrThrow turns null into an exception
 * naming the component. Most composables fold their arguments into a dirty bit set with one lane
 * per parameter, emit their content only when a lane shows a change or composerImpl.A() is false,
 * and end by registering a restart lambda that calls the same function with changed or 1. Screens
 * reuse one another here: the error screen calls errorContent, the loading screen calls
 * loadingAnimation and the detail page calls missTheStartSection.
 */
package com.bumptech.glide

import C.A_2
import I.L0_2
import I.k0_2
import I.p_2
import I.t0_2
import Jc.J_2
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.os.BaseBundle
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.View
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.material3.ripple
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Modifier
import androidx.fragment.app.N_2
import app.account2.MenuUi
import app.account2.WithItemsPackCta
import app.account2.WithTextCta
import app.detail.DetailProgramUiData
import app.fonts.u0_2
import app.model.view.MissTheStartViewItem
import app.theme.ThemeColors
import app.ui.common.F_2
import app.ui.common.M_2
import app.ui.compose3.X0_2
import com.ldf.tele7.R
import i0.*
import java.io.Serializable
import w0.f
import w0.o_2
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.LocalThemeColors

object SharedHelpers {
	/**
	 * If added is empty, returns existing unchanged (possibly null). If existing is
	 * null, returns added itself. A LinkedHashSet existing is mutated in place and
	 * returned. Anything else is copied into a new LinkedHashSet, which keeps insertion order and
	 * drops duplicates.
	 */
	@JvmStatic
	fun mergeCollections(existing: Collection<*>?, added: Collection<*>): Collection<*>? =
		when {
			added.isEmpty() -> existing
			existing == null -> added
			existing is LinkedHashSet<*> -> {
				(existing as LinkedHashSet<Any?>).addAll(added)
				existing
			}
			else -> {
				// Any other collection type is copied, not changed: mergeCollections(listOf(1, 2),
				// listOf(2, 3)) returns a new LinkedHashSet holding 1, 2, 3 in that order, and the
				// caller's list keeps only 1 and 2.
				val merged = LinkedHashSet<Any?>(existing)
				merged.addAll(added)
				merged
			}
		}

	/**
	 * Finds the Application behind context and asks Hilt's EntryPoints for entryPoint from it. The
	 * application context is tried first; if it is not itself an Application, the loop unwraps
	 * ContextWrapper base contexts one level at a time until it reaches an Application, and throws
	 * IllegalStateException as soon as a level is not a ContextWrapper.
	 */
	@JvmStatic
	fun entryPointFromApplication(context: Context, entryPoint: Class<*>): Any? {
		val applicationContext = context.applicationContext
		val application: Application
		if (applicationContext is Application) {
			application = applicationContext
		} else {
			var current: Context? = applicationContext
			do {
				// A null baseContext also fails this test, so an exhausted chain ends in the
				// exception rather than in a null dereference.
				if (current !is ContextWrapper) {
					throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
				}
				current = current.baseContext
			} while (current !is Application)
			application = current as Application
		}
		return dagger.hilt.EntryPoints.get(application, entryPoint)
	}

	/**
	 * Reads packed as two floats, the first in the high 32 bits and the second in the low 32 bits,
	 * the layout packFloatPair builds, and returns the same layout with both halved. For example
	 * packFloatPair(100f, 40f) passed through here unpacks to 50f and 20f.
	 */
	@JvmStatic
	fun halveSizeBits(packed: Long): Long {
		// toInt after the shift keeps only the low 32 bits, so the sign extension of shr does not
		// matter here.
		val width = java.lang.Float.intBitsToFloat((packed shr 32).toInt()) / 2.0f
		val height = java.lang.Float.intBitsToFloat((packed and 4294967295L).toInt()) / 2.0f
		val high = java.lang.Float.floatToRawIntBits(width).toLong()
		// The low half is masked again because toLong sign-extends a negative int bit pattern
		// across the high word; without the mask a negative height would overwrite the width bits.
		return (java.lang.Float.floatToRawIntBits(height).toLong() and 4294967295L) or (high shl 32)
	}

	/**
	 * Resolves attr in the context's theme. A value that points at a resource (non-zero
	 * resourceId) is read through O1.d_2.getColor; otherwise its raw data is taken as the colour.
	 * An attribute the theme does not define gives defaultColor.
	 */
	@JvmStatic
	fun getColorFromAttr(context: Context, attr: Int, defaultColor: Int): Int {
		val value = resolveThemeAttribute(context, attr)
		val integer: Int? = if (value != null) {
			val resourceId = value.resourceId
			if (resourceId != 0) O1.d_2.getColor(context, resourceId) else value.data
		} else {
			null
		}
		return integer ?: defaultColor
	}

	/**
	 * Same lookup as getColorFromAttr, but a missing attribute throws IllegalArgumentException
	 * from resolveThemeAttrOrThrow, with componentName in the message, instead of falling back.
	 */
	@JvmStatic
	fun getColorFromAttrOrThrow(context: Context, attr: Int, componentName: String?): Int {
		val value = resolveThemeAttrOrThrow(context, attr, componentName)
		val resourceId = value.resourceId
		if (resourceId != 0) {
			return O1.d_2.getColor(context, resourceId)
		}
		return value.data
	}

	/**
	 * View variant of getColorFromAttrOrThrow: the view's context is searched and the view's class
	 * canonical name is used as the component name in the error message.
	 */
	@JvmStatic
	fun getViewColorAttr(view: View, attr: Int): Int {
		val context = view.context
		val value = resolveThemeAttrOrThrow(view.context, attr, view.javaClass.canonicalName)
		val resourceId = value.resourceId
		if (resourceId != 0) {
			return O1.d_2.getColor(context, resourceId)
		}
		return value.data
	}

	/**
	 * Maps a single-bit type flag to its bit position, 1 to 0, 2 to 1 and so on up to 512 to 9.
	 * Zero, values with more than one bit set and any flag above 512 throw
	 * IllegalArgumentException rather than being combined.
	 */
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

	/**
	 * Zero is rejected before R1.b_2.b is called, so a colour of 0 never counts as light; any
	 * other colour counts as light when R1.b_2.b(color) is above 0.5.
	 */
	@JvmStatic
	fun isLightColor(color: Int): Boolean {
		return color != 0 && R1.b_2.b(color) > 0.5
	}

	/**
	 * Scales foreground's own alpha by alpha with rounding to the nearest int, so an alpha of 200
	 * with 0.5 gives 100; foreground and that new alpha go to R1.b_2.e, and the result is combined
	 * with background through R1.b_2.c.
	 */
	@JvmStatic
	fun applyAlphaToColor(alpha: Float, background: Int, foreground: Int): Int {
		return R1.b_2.c(R1.b_2.e(foreground, Math.round(Color.alpha(foreground) * alpha)), background)
	}

	/**
	 * The true argument makes resolveAttribute follow references, so an attribute pointing at
	 * another attribute yields the final value. A new TypedValue is built on each call, so callers
	 * may keep the one they get; null means the theme has no value for attr.
	 */
	@JvmStatic
	fun resolveThemeAttribute(context: Context, attr: Int): TypedValue? {
		val value = TypedValue()
		return if (context.theme.resolveAttribute(attr, value, true)) value else null
	}

	/**
	 * Only a resolved value of type 18 is read, with any non-zero data meaning true; a missing
	 * attribute or a value of any other type returns defaultValue without conversion.
	 */
	@JvmStatic
	fun resolveBooleanAttr(context: Context, attr: Int, defaultValue: Boolean): Boolean {
		val value = resolveThemeAttribute(context, attr)
		if (value != null && value.type == 18) {
			return value.data != 0
		}
		return defaultValue
	}

	/**
	 * Reads a fixed theme attribute; when it resolves to a value of type 5 it is converted with
	 * the display metrics, otherwise the default_corner_radius dimension resource is used. toInt
	 * truncates toward zero, so 7.9 becomes 7.
	 */
	@JvmStatic
	fun getDefaultCornerRadius(context: Context): Int {
		val value = resolveThemeAttribute(context, 2130904022)
		val radius: Float
		if (value != null && value.type == 5) {
			val displayMetrics = context.resources.displayMetrics
			radius = value.getDimension(displayMetrics)
		} else {
			radius = context.resources.getDimension(R.dimen.default_corner_radius)
		}
		return radius.toInt()
	}

	/**
	 * getResourceName runs only when the attribute is missing, to put the attribute's name in the
	 * message; Resources throws its own exception if attr is not a valid resource id, which then
	 * replaces this one.
	 */
	@JvmStatic
	fun resolveThemeAttrOrThrow(context: Context, attr: Int, componentName: String?): TypedValue {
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

	/**
	 * True only when the intent is non-null, its action is not the direct-boot receive action, it
	 * carries extras and the checked extra holds exactly the string "1". A null intent, missing
	 * extras, a missing key or any other value give false.
	 */
	@JvmStatic
	fun isFirebaseDataMessage(intent: Intent?): Boolean {
		if (intent != null && "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action) {
			val extras: BaseBundle = intent.extras ?: return false
			return "1" == extras.getString("google.c.a.e")
		} else {
			return false
		}
	}

	/**
	 * Puts first's raw bits in the high word and second's in the low word, the layout
	 * halveSizeBits reads back. Raw bits keep every float, NaN payloads included, as it is; for
	 * example 1.0f has bits 0x3F800000, so packFloatPair(1f, 0f) is 0x3F80000000000000.
	 */
	@JvmStatic
	fun packFloatPair(first: Float, second: Float): Long {
		var high = (java.lang.Float.floatToRawIntBits(first)).toLong()
		high = high shl 32
		val low = (java.lang.Float.floatToRawIntBits(second)).toLong()
		// The low word is masked because a negative float has its sign bit set and toLong would
		// extend it across the high word, replacing first's bits with ones.
		return high or (low and 4294967295L)
	}

	/**
	 * Copies each pair into a Bundle sized for the pair count, choosing the put method by the
	 * value's runtime type. The tests run in a fixed order, so a value matching several types
	 * takes the first match: a String goes through putCharSequence and a Parcelable that is also
	 * Serializable is stored as Parcelable. A null value is stored as a null String, a later pair
	 * with an existing key replaces the earlier value, and an unsupported type throws
	 * IllegalArgumentException naming the key.
	 */
	@JvmStatic
	fun pairsToBundle(vararg pairs: oc.l): Bundle {
		val bundle = Bundle(pairs.size)
		for (pair in pairs) {
			// The key is cast to a nullable String, so a first element of any other type fails
			// here with ClassCastException.
			val key = pair.first as String?
			val value = pair.second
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
				// The element type decides the put: Parcelable elements are tested first, then
				// String before CharSequence, so an Array<String> is stored as a string array, not
				// as a char sequence array.
				val componentType = value.javaClass.componentType!!
				if (Parcelable::class.java.isAssignableFrom(componentType)) {
					bundle.putParcelableArray(key, value as Array<Parcelable>)
				} else if (String::class.java.isAssignableFrom(componentType)) {
					bundle.putStringArray(key, value as Array<String>)
				} else if (CharSequence::class.java.isAssignableFrom(componentType)) {
					bundle.putCharSequenceArray(key, value as Array<CharSequence>)
				} else {
					// Only the declared component type is tested, so an Array<Any> is rejected
					// even when every element it holds is Serializable.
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
				// Any value that none of the earlier tests matched and that is not a SizeF ends in
				// the exception.
				if (value !is SizeF) {
					val canonicalName = value.javaClass.canonicalName
					throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
				}

				bundle.putSizeF(key, value)
			}
		}

		return bundle
	}

	/**
	 * Returns min for values below min and max for values above max, tested in that order. A NaN
	 * fails both comparisons and comes back as NaN; with min greater than max, a value below min
	 * still returns min.
	 */
	@JvmStatic
	fun clampFloat(value: Float, min: Float, max: Float): Float {
		if (value < min) {
			return min
		}
		if (value > max) {
			return max
		}
		return value
	}

	/**
	 * Integer form of clampFloat with the same order of tests: clampInt(12, 0, 10) gives 10 and
	 * clampInt(-3, 0, 10) gives 0.
	 */
	@JvmStatic
	fun clampInt(value: Int, min: Int, max: Int): Int {
		if (value < min) {
			return min
		}
		if (value > max) {
			return max
		}
		return value
	}

	/**
	 * Multiplies the colour's own alpha by alpha out of 255 with integer division, which
	 * truncates: alpha 128 with 100 gives 12800 / 255 = 50, and alpha 255 leaves the colour's
	 * alpha unchanged. The colour and this alpha go to R1.b_2.e.
	 */
	@JvmStatic
	fun scaleColorAlpha(color: Int, alpha: Int): Int {
		return R1.b_2.e(color, Color.alpha(color) * alpha / 255)
	}

	/**
	 * One row of the account menu: its icon when it has one, its title and its trailing part. The
	 * row's click hands the entry to navigator, and does nothing without an activity.
	 */
	@JvmStatic
	fun accountMenuEntryRow(activity: N_2?, accountMenuEntry: MenuUi, navigator: ((MenuUi) -> Unit)?, composer: i0.m, changed: Int) {
		val centerVertically = w0.c_2.k
		val composerImpl = composer as i0.r_2
		composerImpl.Z(-262599956)
		// Each parameter gets a two-bit lane: activity at 2 or 4, the entry at 16 or 32 and
		// navigator at 128 or 256, the higher value taken when composerImpl's test on that
		// argument returns true.
		val dirty = changed or (if (composerImpl.h(activity)) 4 else 2) or
			(if (composerImpl.f(accountMenuEntry)) 32 else 16) or (if (composerImpl.f(navigator)) 256 else 128)
		// 0x93 keeps bit 0 and the low bit of each lane, so 146 means all three lanes took their
		// lower value (2 | 16 | 128) and bit 0 of changed is clear. If the entry's test returns
		// true, its lane holds 32 instead of 16, the masked value becomes 130 and the row is built
		// again.
		if ((dirty and 0x93) == 146 && composerImpl.A()) {
			composerImpl.R()
		} else {
			val rowModifier = I.D0_2.c(I.D0_2.a, F_2.q(composerImpl, R.dimen.menu_row_height))
			composerImpl.X(1153785251)
			val cachedSource = composerImpl.L()
			val empty = i0.l.a
			// When the value read back is i0.l.a, a new MutableInteractionSource is built and
			// written with i0; on later passes the stored one is reused, so the ripple keeps one
			// source across passes.
			val interactionSource =
				(if (cachedSource === empty) MutableInteractionSource().also { composerImpl.i0(it) } else cachedSource) as MutableInteractionSource
			composerImpl.p(false)
			composerImpl.X(1153789494)
			// The click lambda is rebuilt when composerImpl.h(activity) returns true, when
			// navigator's lane holds 256 or when the entry's lane holds 32; otherwise the stored
			// lambda is reused and keeps the activity, entry and navigator of the pass that built
			// it.
			val clickChanged = composerImpl.h(activity) or ((dirty and 0x380) == 256)
			val entryBits = dirty and 0x70
			val clickInvalid = clickChanged or (entryBits == 32)
			var cachedClick = composerImpl.L()
			if (clickInvalid || cachedClick === empty) {
				// activity is only tested for null; a null navigator also makes the click do
				// nothing.
				cachedClick = { if (activity != null) navigator?.invoke(accountMenuEntry); Unit }
				composerImpl.i0(cachedClick)
			}
			val onClick = cachedClick as () -> Unit
			composerImpl.p(false)
			val clickableModifier = I.b_2.z(
				A_2.j(rowModifier, interactionSource, ripple(), false, null, onClick, 28),
				F_2.q(composerImpl, R.dimen.menu_row_padding_horizontal), 0.0f, 2
			)
			val measurePolicy = I.x0_2.a(I.h_2.a, w0.c_2.j, composerImpl, 0)
			val compositeKeyHash = composerImpl.T.hashCode()
			val localMap = composerImpl.l()
			val materialized = w0.a_2.c(composerImpl, clickableModifier)
			val constructor = W0.g_2.b
			composerImpl.b0()
			if (composerImpl.S) {
				composerImpl.k(constructor)
			} else {
				composerImpl.l0()
			}
			i0.s_2.E(W0.g_2.g, composerImpl, measurePolicy)
			i0.s_2.E(W0.g_2.f, composerImpl, localMap)
			i0.s_2.w(composerImpl, compositeKeyHash, W0.g_2.j)
			i0.s_2.A(composerImpl, W0.g_2.k)
			i0.s_2.E(W0.g_2.d, composerImpl, materialized)
			// titleStartPadding stays 0 for an entry without imageIconRes, so the title then
			// starts where the icon would be; with an icon it takes the menu_row_icon_spacing
			// dimension.
			var titleStartPadding = 0f
			val iconRes: Number? = accountMenuEntry.imageIconRes
			composerImpl.X(1852352342)
			if (iconRes != null) {
				val iconId = iconRes.toInt()
				titleStartPadding = F_2.q(composerImpl, R.dimen.menu_row_icon_spacing)
				val iconModifier = I.D0_2.r(L0_2(centerVertically), 3)
				X0_2.b(
					M_2.h0(iconId, composerImpl, 6), null, iconModifier,
					(composerImpl.j(LocalThemeColors) as ThemeColors).contrastHighest, composerImpl, 48, 0
				)
			}
			composerImpl.p(false)
			val titleModifier = I.b_2.z(I.D0_2.r(L0_2(centerVertically), 3), titleStartPadding, 0.0f, 2)
			val weight = 1.0f
			if (!(1.0f > 0.0)) {
				throw IllegalArgumentException("invalid weight; must be greater than zero")
			}
			g6.b_2.d(
				titleModifier.then(k0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)),
				accountMenuEntry.title, (composerImpl.j(LocalThemeColors) as ThemeColors).contrastHighest, null, 1, 2,
				composerImpl, 221184, 8
			)
			// Only the entry's lane (dirty and 0x70) is passed on as the trailing part's changed
			// bits, which is also the entry's lane position there; the modifier lane is left at
			// zero.
			accountMenuEntryTrailing(I.D0_2.r(L0_2(centerVertically), 3), accountMenuEntry, composerImpl, entryBits)
			composerImpl.p(true)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			// The restart receives the original changed value, not dirty, so lanes are computed
			// afresh on the next run.
			scope.updateScope { c, _ -> accountMenuEntryRow(activity, accountMenuEntry, navigator, c, i0.s_2.H(changed or 1)) }
		}
	}

	/**
	 * The end of an account menu row: an entry with a pack shows its items, one with a text call
	 * to action shows that text, a plain entry nothing; then the chevron.
	 */
	@JvmStatic
	fun accountMenuEntryTrailing(modifier: Modifier?, accountMenuEntry: MenuUi?, composer: i0.m, changed: Int) {
		val composerImpl = composer as i0.r_2
		composerImpl.Z(1981061777)
		// Lanes: modifier at 2 or 4, the entry at 16 or 32; 0x13 below keeps bit 0 and the low bit
		// of both, so 18 means both lanes took their lower value and bit 0 of changed is clear.
		val dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed or
			(if (composerImpl.f(accountMenuEntry)) 32 else 16)
		if ((dirty and 0x13) == 18 && composerImpl.A()) {
			composerImpl.R()
		} else {
			// Each subtype wraps its output in X(key)/p(false) with its own key, including the
			// plain entry, which draws nothing.
			if (accountMenuEntry is WithItemsPackCta) {
				composerImpl.X(1561383161)
				// A null modifier falls back to w0.o_2.a for the pack and the text, while the
				// chevron further down gets modifier as it was passed, null included.
				we.a_2.m(
					I.b_2.z(modifier ?: w0.o_2.a, F_2.q(composerImpl, R.dimen.menu_row_pack_padding), 0.0f, 2),
					accountMenuEntry.items, composerImpl, 0
				)
				composerImpl.p(false)
			} else if (accountMenuEntry is WithTextCta) {
				composerImpl.X(1561704569)
				android.support.v4.media.session.b_2.p(
					I.b_2.z(modifier ?: w0.o_2.a, F_2.q(composerImpl, R.dimen.menu_row_cta_padding), 0.0f, 2), accountMenuEntry.ctaText,
					(composerImpl.j(LocalThemeColors) as ThemeColors).brandAccent, null, null, composerImpl, 0, 24
				)
				composerImpl.p(false)
			} else {
				composerImpl.X(1561293199)
				composerImpl.p(false)
			}
			// The chevron is emitted for every entry type; (dirty shl 6) and 0x380 moves the
			// modifier lane from bits 0–2 to bits 6–8 of the chevron's changed value, with 0x30
			// ored in.
			X0_2.b(
				M_2.h0(R.drawable.ic_menu_chevron, composerImpl, 6), null, modifier, (composerImpl.j(LocalThemeColors) as ThemeColors).brandAccent,
				composerImpl, ((dirty shl 6) and 0x380) or 0x30, 0
			)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			scope.updateScope { c, _ -> accountMenuEntryTrailing(modifier, accountMenuEntry, c, i0.s_2.H(changed or 1)) }
		}
	}

	/**
	 * Composable text button: shows text in color with at most maxLines lines, padded by two
	 * dimension resources, and runs onClick. Bit 3 of defaults (the value 8) marks maxLines as
	 * left out, in which case the body uses 5 lines.
	 */
	@JvmStatic
	fun smallTextButton(
		modifier: Modifier?, text: String, color: Long, maxLines: Int, onClick: () -> Unit,
		composer: i0.m, changed: Int, defaults: Int
	) {
		var lines = maxLines
		val composerImpl = composer as i0.r_2
		composerImpl.Z(-935289694)
		var dirty: Int
		// A lane is computed here only when changed leaves it at zero; a lane the caller already
		// set in changed is kept as given.
		if ((changed and 6) == 0) {
			dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
		} else {
			dirty = changed
		}
		if ((changed and 0x30) == 0) {
			dirty = dirty or (if (composerImpl.f(text)) 32 else 16)
		}
		if ((changed and 0x180) == 0) {
			dirty = dirty or (if (composerImpl.e(color)) 256 else 128)
		}
		if ((changed and 0xc00) == 0) {
			val linesBits: Int
			// A defaulted maxLines always gets the lower value 1024, since its argument is not
			// compared.
			if ((defaults and 8) == 0 && composerImpl.d(lines)) {
				linesBits = 2048
			} else {
				linesBits = 1024
			}
			dirty = dirty or linesBits
		}
		if ((changed and 0x6000) == 0) {
			dirty = dirty or (if (composerImpl.h(onClick)) 16384 else 8192)
		}
		// 0x2493 keeps bit 0 and the low bit of the five lanes; 9362 is 2 | 16 | 128 | 1024 |
		// 8192, every lane at its lower value.
		if ((dirty and 0x2493) == 9362 && composerImpl.A()) {
			composerImpl.R()
		} else {
			composerImpl.T()
			// When bit 0 of changed is set and composerImpl.y() is false, lines keeps the value
			// passed in, but a defaulted lines lane is still cleared.
			if ((changed and 1) != 0 && !composerImpl.y()) {
				composerImpl.R()
				if ((defaults and 8) != 0) {
					dirty = dirty and 0x1c00.inv()
				}
			} else if ((defaults and 8) != 0) {
				// Otherwise a defaulted maxLines becomes 5 and its lane bits (0x1c00) are cleared.
				dirty = dirty and 0x1c00.inv()
				lines = 5
			}
			composerImpl.q()
			val verticalPadding = F_2.q(composerImpl, R.dimen.small_text_button_padding_vertical)
			val horizontalPadding = F_2.q(composerImpl, R.dimen.small_text_button_padding_horizontal)
			val buttonLines = lines
			// (dirty shr 12) and 0xe moves onClick's lane from bits 12–14 to bits 1–3 of the
			// button's changed value; the other lanes are not passed on.
			bc.a_2.p(
				onClick, null, false, null, null,
				t0_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding), null,
				q0.d_2.d(-1363359969, { _: Any?, c: i0.m, _: Int ->
					g6.b_2.d(modifier, text, color, null, buttonLines, 2, c, 0, 8)
				}, composerImpl),
				composerImpl, ((dirty shr 12) and 0xe) or 0x30000000, 382
			)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			// lines is passed as it stands after the body, so a restart after the default was
			// applied sends 5 together with the unchanged defaults.
			scope.updateScope { c, _ -> smallTextButton(modifier, text, color, lines, onClick, c, i0.s_2.H(changed or 1), defaults) }
		}
	}

	/** The account screen's version line: the version text opens onClickVersion, beside its label and icon. */
	@JvmStatic
	fun versionRow(version: String?, onClickVersion: () -> Unit, composer: i0.m, changed: Int) {
		val composerImpl = composer as i0.r_2
		composerImpl.Z(1040664597)
		// Lanes: version at 2 or 4, onClickVersion at 16 or 32; the 18 test below means both took
		// their lower value.
		val dirty = (if (composerImpl.f(version)) 4 else 2) or changed or (if (composerImpl.h(onClickVersion)) 32 else 16)
		if ((dirty and 0x13) == 18 && composerImpl.A()) {
			composerImpl.R()
		} else {
			val rowModifier = I.b_2.B(
				I.b_2.z(I.D0_2.a, F_2.q(composerImpl, R.dimen.menu_section_padding_horizontal), 0.0f, 2), 0.0f,
				F_2.q(composerImpl, R.dimen.menu_version_padding_top), 0.0f, 0.0f, 13
			)
			val measurePolicy = I.x0_2.a(I.h_2.a, w0.c_2.j, composerImpl, 0)
			val compositeKeyHash = composerImpl.T.hashCode()
			val localMap = composerImpl.l()
			val materialized = w0.a_2.c(composerImpl, rowModifier)
			val constructor = W0.g_2.b
			composerImpl.b0()
			if (composerImpl.S) {
				composerImpl.k(constructor)
			} else {
				composerImpl.l0()
			}
			i0.s_2.E(W0.g_2.g, composerImpl, measurePolicy)
			i0.s_2.E(W0.g_2.f, composerImpl, localMap)
			i0.s_2.w(composerImpl, compositeKeyHash, W0.g_2.j)
			i0.s_2.A(composerImpl, W0.g_2.k)
			i0.s_2.E(W0.g_2.d, composerImpl, materialized)
			val baseModifier = w0.o_2.a
			val widthModifier = I.D0_2.r(baseModifier, 3)
			if (!(1.0f > 0.0)) {
				throw IllegalArgumentException("invalid weight; must be greater than zero")
			}
			val weightedModifier = widthModifier.then(k0_2(1.0f, true))
			composerImpl.X(1487143894)
			// The click wrapper is rebuilt only when onClickVersion's lane holds 32; otherwise the
			// stored wrapper keeps calling the onClickVersion it captured when it was built.
			val clickInvalid = (dirty and 0x70) == 32
			var cachedClick = composerImpl.L()
			if (clickInvalid || cachedClick === i0.l.a) {
				cachedClick = { onClickVersion() }
				composerImpl.i0(cachedClick)
			}
			val onClick = cachedClick as () -> Unit
			composerImpl.p(false)
			val clickableModifier = A_2.k(weightedModifier, false, null, onClick, 15)
			val contextLocal = X0.M_2.b
			// The version string is read from the Context held by X0.M_2.b, with version as its
			// format argument; the label below comes from the same Context.
			val versionText = (composerImpl.j(contextLocal) as Context).getString(R.string.account_version, version)
			val colors = composerImpl.j(LocalThemeColors) as ThemeColors
			g6.b_2.f(clickableModifier, versionText, colors.contrastNeutral, null, 0, null, composerImpl, 0, 56)
			val labelModifier = I.b_2.z(I.D0_2.r(baseModifier, 3), F_2.q(composerImpl, R.dimen.menu_row_cta_padding), 0.0f, 2)
			val label = (composerImpl.j(contextLocal) as Context).getString(R.string.account_version_label)
			g6.b_2.f(labelModifier, label, colors.contrastNeutral, null, 0, null, composerImpl, 0, 56)
			val iconWidthModifier = I.D0_2.r(baseModifier, 3)
			val iconModifier = iconWidthModifier.then(L0_2(w0.c_2.k))
			X0_2.b(M_2.h0(R.drawable.ic_version_info, composerImpl, 6), null, iconModifier, colors.contrastNeutral, composerImpl, 48, 0)
			composerImpl.p(true)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			scope.updateScope { c, _ -> versionRow(version, onClickVersion, c, i0.s_2.H(changed or 1)) }
		}
	}
	/**
	 * A screen's background in color. stripColor is the colour of the strip that the first
	 * commit's drawing lambda (K8.g0_2, which exists nowhere) paints over it; it is not drawn.
	 */
	@JvmStatic
	fun stripBackground(modifier: Modifier, color: Long, stripColor: Long): Modifier {
		return modifier.then(A_2.g(w0.o_2.a, color, D0.A_2.b))
	}

	/** The full-screen error: the error content over the theme's background. */
	@JvmStatic
	fun errorScreen(onClickBack: () -> Unit, composer: i0.m, changed: Int) {
		val composerImpl = composer as i0.r_2
		composerImpl.Z(1314641803)
		// One lane for onClickBack at 2 or 4; masking with 3 keeps bit 0 and the lane's low bit,
		// so 2 means the lane took its lower value and bit 0 of changed is clear.
		val dirty = (if (composerImpl.h(onClickBack)) 4 else 2) or changed
		if ((dirty and 3) == 2 && composerImpl.A()) {
			composerImpl.R()
		} else {
			val fillMaxSize = I.D0_2.c
			val colors = composerImpl.j(LocalThemeColors) as ThemeColors
			// contrastLowest goes in as the strip colour, which stripBackground does not use, so
			// only baseBg fills the screen.
			val columnModifier = stripBackground(fillMaxSize, colors.baseBg, colors.contrastLowest)
			val measurePolicy = I.x_2.a(I.h_2.d, w0.c_2.n, composerImpl, 54)
			val compositeKeyHash = composerImpl.T.hashCode()
			val localMap = composerImpl.l()
			val materialized = w0.a_2.c(composerImpl, columnModifier)
			val constructor = W0.g_2.b
			composerImpl.b0()
			if (composerImpl.S) {
				composerImpl.k(constructor)
			} else {
				composerImpl.l0()
			}
			i0.s_2.E(W0.g_2.g, composerImpl, measurePolicy)
			i0.s_2.E(W0.g_2.f, composerImpl, localMap)
			i0.s_2.w(composerImpl, compositeKeyHash, W0.g_2.j)
			i0.s_2.A(composerImpl, W0.g_2.k)
			i0.s_2.E(W0.g_2.d, composerImpl, materialized)
			// dirty and 0xe passes onClickBack's lane unchanged, since it is the first parameter
			// of errorContent as well.
			errorContent(onClickBack, composerImpl, dirty and 0xe)
			composerImpl.p(true)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			scope.updateScope { c, _ -> errorScreen(onClickBack, c, i0.s_2.H(changed or 1)) }
		}
	}

	/** The error's picture, its message and the button that runs onClickBack. */
	@JvmStatic
	fun errorContent(onClickBack: (() -> Unit)?, composer: i0.m, changed: Int) {
		val composerImpl = composer as i0.r_2
		composerImpl.Z(-996009864)
		val dirty = (if (composerImpl.h(onClickBack)) 4 else 2) or changed
		if ((dirty and 3) == 2 && composerImpl.A()) {
			composerImpl.R()
		} else {
			val imageModifier = I.D0_2.s(w0.o_2.a, 3)
			A_2.c(bd.s_2.N(R.drawable.ic_error_screen, composerImpl, 0), "", imageModifier, null, null, 0.0f, composerImpl, 440, 120)
			val fillMaxWidth = I.D0_2.a
			// The same 16 spacing is placed above and below the message, and 20 pads the message
			// and the button on both sides.
			val spacing = 16f
			I.b_2.h(composerImpl, I.D0_2.c(fillMaxWidth, spacing))
			val horizontalPadding = 20f
			android.support.v4.media.session.b_2.o(
				I.D0_2.r(I.b_2.z(fillMaxWidth, horizontalPadding, 0.0f, 2), 3), bd.H_2.E(composerImpl, R.string.error_screen_message),
				(composerImpl.j(LocalThemeColors) as ThemeColors).contrastHighest, s1.k_2(3), 0, 0, composerImpl, 6, 48
			)
			I.b_2.h(composerImpl, I.D0_2.c(fillMaxWidth, spacing))
			// (dirty shl 12) and 0xe000 moves onClickBack's lane from bits 1–3 to bits 13–15 of
			// the button's changed value, with 6 ored in.
			android.support.v4.media.session.b_2.c(
				I.b_2.z(I.D0_2.r(fillMaxWidth, 3), horizontalPadding, 0.0f, 2), false,
				bd.H_2.E(composerImpl, R.string.error_screen_back), false, onClickBack, composerImpl, ((dirty shl 12) and 0xe000) or 6, 10
			)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			scope.updateScope { c, _ -> errorContent(onClickBack, c, i0.s_2.H(changed or 1)) }
		}
	}

	/** A screen that only shows the loading animation at its centre. */
	@JvmStatic
	fun loadingScreen(composer: i0.m, changed: Int) {
		val composerImpl = composer as i0.r_2
		composerImpl.Z(198982285)
		// With no parameters there are no lanes; changed equal to 0 is the only case in which the
		// body may be passed over.
		if (changed == 0 && composerImpl.A()) {
			composerImpl.R()
		} else {
			val fillMaxSize = I.D0_2.c
			val measurePolicy = p_2.d(w0.c_2.a, false)
			val compositeKeyHash = composerImpl.T.hashCode()
			val localMap = composerImpl.l()
			val materialized = w0.a_2.c(composerImpl, fillMaxSize)
			val constructor = W0.g_2.b
			composerImpl.b0()
			if (composerImpl.S) {
				composerImpl.k(constructor)
			} else {
				composerImpl.l0()
			}
			i0.s_2.E(W0.g_2.g, composerImpl, measurePolicy)
			i0.s_2.E(W0.g_2.f, composerImpl, localMap)
			i0.s_2.w(composerImpl, compositeKeyHash, W0.g_2.j)
			i0.s_2.A(composerImpl, W0.g_2.k)
			i0.s_2.E(W0.g_2.d, composerImpl, materialized)
			val animationModifier = I.D0_2.s(w0.o_2.a, 3)
			val center = w0.c_2.e
			// loadingAnimation gets 0 for both changed and defaults, so the centred modifier is
			// used and its lane is worked out inside.
			loadingAnimation(I.u_2.b.b(animationModifier, center), composerImpl, 0, 0)
			composerImpl.p(true)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			scope.updateScope { c, _ -> loadingScreen(c, i0.s_2.H(changed or 1)) }
		}
	}

	/** The loading animation in a dialog that nothing dismisses. */
	@JvmStatic
	fun loadingDialog(modifier: Modifier?, composer: i0.m, changed: Int) {
		var currentModifier = modifier
		val composerImpl = composer as i0.r_2
		composerImpl.Z(-664497272)
		// or-ing 0x36 fixes the modifier lane, and 0x36 masked with 0x13 is 18, so the test passes
		// exactly when bit 0 of changed is clear and composerImpl.A() is true.
		if (((changed or 0x36) and 0x13) == 18 && composerImpl.A()) {
			composerImpl.R()
		} else {
			composerImpl.X(-787940789)
			var cachedDismiss = composerImpl.L()
			if (cachedDismiss === i0.l.a) {
				// The dismiss callback is an empty lambda stored once and reused, so a dismiss
				// request has no effect.
				cachedDismiss = {}
				composerImpl.i0(cachedDismiss)
			}
			val onDismissRequest = cachedDismiss as () -> Unit
			composerImpl.p(false)
			LoadingIndicators.dialog(onDismissRequest, composerImpl)
			// modifier is not handed to the dialog; after the body runs currentModifier becomes
			// w0.o_2.a, and that value, not the caller's, is what the restart passes back.
			currentModifier = w0.o_2.a
		}
		val scope = composerImpl.r()
		if (scope != null) {
			scope.updateScope { c, _ -> loadingDialog(currentModifier, c, i0.s_2.H(changed or 1)) }
		}
	}

	/** The loading animation; bit 0 of defaults leaves the modifier out. */
	@JvmStatic
	fun loadingAnimation(modifier: Modifier?, composer: i0.m, changed: Int, defaults: Int) {
		var currentModifier = modifier
		val composerImpl = composer as i0.r_2
		composerImpl.Z(986749740)
		val defaultModifier = defaults and 1
		val dirty: Int
		// Bit 0 of defaults marks the modifier as left out: its lane is then set to 6 without
		// testing the argument, and w0.o_2.a replaces the modifier in the body.
		if (defaultModifier != 0) {
			dirty = changed or 6
		} else if ((changed and 6) == 0) {
			dirty = (if (composerImpl.f(currentModifier)) 4 else 2) or changed
		} else {
			dirty = changed
		}
		if ((dirty and 3) == 2 && composerImpl.A()) {
			composerImpl.R()
		} else {
			if (defaultModifier != 0) {
				currentModifier = w0.o_2.a
			}
			LoadingIndicators.animation(currentModifier, composerImpl)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			// A restart passes the replaced modifier with the same defaults, so the replacement
			// runs again on that pass.
			scope.updateScope { c, _ -> loadingAnimation(currentModifier, c, i0.s_2.H(changed or 1), defaults) }
		}
	}

	/** A row's action: its text in capitals, in colorRes, centred, on the row's baseline, running onClick. */
	@JvmStatic
	fun rowActionButton(rowScope: androidx.compose.foundation.layout.RowScope, text: String, colorRes: Int, onClick: (() -> Unit)?, composer: i0.m, changed: Int) {
		val composerImpl = composer as i0.r_2
		composerImpl.Z(1519082310)
		var dirty: Int
		// Lanes: rowScope at 2 or 4, text at 16 or 32, colorRes at 128 or 256 and onClick at 1024
		// or 2048, each computed only when changed leaves it at zero.
		if ((changed and 6) == 0) {
			dirty = (if (composerImpl.f(rowScope)) 4 else 2) or changed
		} else {
			dirty = changed
		}
		if ((changed and 0x30) == 0) {
			dirty = dirty or (if (composerImpl.f(text)) 32 else 16)
		}
		if ((changed and 0x180) == 0) {
			dirty = dirty or (if (composerImpl.d(colorRes)) 256 else 128)
		}
		if ((changed and 0xc00) == 0) {
			dirty = dirty or (if (composerImpl.h(onClick)) 2048 else 1024)
		}
		// 0x493 keeps bit 0 and each lane's low bit; 1170 is 2 | 16 | 128 | 1024, every lane at
		// its lower value.
		if ((dirty and 0x493) == 1170 && composerImpl.A()) {
			composerImpl.R()
		} else {
			composerImpl.T()
			if ((changed and 1) != 0 && !composerImpl.y()) {
				composerImpl.R()
			}
			composerImpl.q()
			val buttonModifier = with(rowScope) { I.D0_2.t(w0.o_2.a, 3).alignByBaseline() }
			// Locale.ROOT makes the capitals the same whatever the device's language, so a
			// lowercase i always becomes I.
			val upperText = text.uppercase(Locale.ROOT)
			// 0xe000 and (dirty shl 3) moves onClick's lane from bits 10–12 to bits 13–15; the
			// text and colour lanes are not passed on.
			android.support.v4.media.session.b_2.p(
				buttonModifier, upperText, bd.k_2.S(composerImpl, colorRes), s1.k_2(6), onClick, composerImpl,
				0xe000 and (dirty shl 3), 0
			)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			scope.updateScope { c, _ -> rowActionButton(rowScope, text, colorRes, onClick, c, i0.s_2.H(changed or 1)) }
		}
	}

	/** A row's label in colorRes (the neutral colour when left out), on the row's baseline. */
	@JvmStatic
	fun rowLabel(rowScope: androidx.compose.foundation.layout.RowScope, text: String?, colorRes: Int, composer: i0.m, changed: Int) {
		var currentColorRes = colorRes
		val composerImpl = composer as i0.r_2
		composerImpl.Z(-1802499637)
		var dirty: Int
		if ((changed and 6) == 0) {
			dirty = (if (composerImpl.f(rowScope)) 4 else 2) or changed
		} else {
			dirty = changed
		}
		if ((changed and 0x30) == 0) {
			dirty = dirty or (if (composerImpl.f(text)) 32 else 16)
		}
		// The colour lane is set to 128 without looking at colorRes, then cleared in both branches
		// below, so a change of colorRes alone never marks anything as changed.
		if ((changed and 0x180) == 0) {
			dirty = dirty or 0x80
		}
		// 146 is 2 | 16 | 128; with the colour lane fixed at 128, only rowScope, text and bit 0 of
		// changed decide whether the label is built again.
		if ((dirty and 0x93) == 146 && composerImpl.A()) {
			composerImpl.R()
		} else {
			composerImpl.T()
			val adjustedDirty: Int
			if ((changed and 1) != 0 && !composerImpl.y()) {
				composerImpl.R()
				adjustedDirty = dirty and 0x380.inv()
			} else {
				adjustedDirty = dirty and 0x380.inv()
				// A colorRes of 0 means no colour was given and is replaced by
				// R.color.contrast_neutral; the replacement runs only in this branch, so in the
				// branch above currentColorRes keeps the value passed in.
				currentColorRes = if (colorRes == 0) R.color.contrast_neutral else colorRes
			}
			composerImpl.q()
			// adjustedDirty and 0x70 passes only the text lane to the text call, at the same bit
			// position.
			g6.b_2.d(
				with(rowScope) { I.D0_2.t(w0.o_2.a, 3).alignByBaseline() }, text ?: "", bd.k_2.S(composerImpl, currentColorRes),
				null, 0, 0, composerImpl, adjustedDirty and 0x70, 56
			)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			// The restart passes currentColorRes, so after the replacement it sends the neutral
			// colour instead of 0.
			scope.updateScope { c, _ -> rowLabel(rowScope, text, currentColorRes, c, i0.s_2.H(changed or 1)) }
		}
	}

	/**
	 * Composable program detail page: a full-size box on baseBg with the header aligned top-start
	 * and a scrolling column holding the video header, main info, synopsis, first ad, broadcast
	 * list, sign-up prompt, miss-the-start text, casting preview, detail, second ad, additional
	 * information, where-to-watch block and bottom bar. The five action holders are the receivers
	 * of function references built for back, video play, where-to-watch, casting, location,
	 * sign-up and login. Each ad hides itself through a remembered flag set by its failure
	 * callback, and the video header's scroll action scrolls to the y offset recorded when the
	 * additional information item is positioned.
	 */
	@JvmStatic
	fun detailProgramScreen(
		detailProgramUiData: DetailProgramUiData,
		headerActions: Any?,
		broadcastActions: Any?,
		accountActions: Any?,
		whereToWatchActions: Any?,
		navigationActions: Any?,
		composer: i0.m,
		changed: Int
	) {
		val bottomAd = detailProgramUiData.secondBanner
		val broadcast = detailProgramUiData.episodeListViewItem
		val topAd = detailProgramUiData.firstBanner
		val signUpPrompt = detailProgramUiData.noticeT7
		val composerImpl = composer as i0.r_2
		composerImpl.Z(200426334)
		var dirty: Int
		// The data lane sits at bits 1–2 and each action holder gets three bits after it; the
		// third bit of an action lane (0x40, 0x200, 0x1000, 0x8000 or 0x40000) selects whether
		// composerImpl.f or composerImpl.h is applied to that argument.
		if ((changed and 6) == 0) {
			dirty = (if (composerImpl.h(detailProgramUiData)) 4 else 2) or changed
		} else {
			dirty = changed
		}
		if ((changed and 0x30) == 0) {
			dirty = dirty or (if (if ((changed and 0x40) == 0) composerImpl.f(headerActions) else composerImpl.h(headerActions)) 32 else 16)
		}
		if ((changed and 0x180) == 0) {
			dirty = dirty or (if (if ((changed and 0x200) == 0) composerImpl.f(broadcastActions) else composerImpl.h(broadcastActions)) 256 else 128)
		}
		if ((changed and 0xc00) == 0) {
			dirty = dirty or (if (if ((changed and 0x1000) == 0) composerImpl.f(accountActions) else composerImpl.h(accountActions)) 2048 else 1024)
		}
		if ((changed and 0x6000) == 0) {
			dirty = dirty or (if (if ((changed and 0x8000) == 0) composerImpl.f(whereToWatchActions) else composerImpl.h(whereToWatchActions)) 16384 else 8192)
		}
		if ((0x30000 and changed) == 0) {
			dirty = dirty or (if (if ((changed and 0x40000) == 0) composerImpl.f(navigationActions) else composerImpl.h(navigationActions)) 131072 else 65536)
		}
		// 74898 is 2 | 16 | 128 | 1024 | 8192 | 65536, every lane at its lower value, with 0x12493
		// keeping bit 0 and each lane's low bit.
		if ((0x12493 and dirty) == 74898 && composerImpl.A()) {
			composerImpl.R()
		} else {
			val fillMaxSize = I.D0_2.c
			val colorsLocal = LocalThemeColors
			val backgroundColor = (composerImpl.j(colorsLocal) as ThemeColors).baseBg
			val rectangleShape = D0.A_2.b
			val boxModifier = I.b_2.t(A_2.g(fillMaxSize, backgroundColor, rectangleShape))
			val topStart = w0.c_2.a
			val boxPolicy = p_2.d(topStart, false)
			val boxHash = composerImpl.T.hashCode()
			val boxLocalMap = composerImpl.l()
			val boxMaterialized = w0.a_2.c(composerImpl, boxModifier)
			val constructor = W0.g_2.b
			composerImpl.b0()
			if (composerImpl.S) {
				composerImpl.k(constructor)
			} else {
				composerImpl.l0()
			}
			val setMeasurePolicy = W0.g_2.g
			i0.s_2.E(setMeasurePolicy, composerImpl, boxPolicy)
			val setLocalMap = W0.g_2.f
			i0.s_2.E(setLocalMap, composerImpl, boxLocalMap)
			val setCompositeKeyHash = W0.g_2.j
			i0.s_2.w(composerImpl, boxHash, setCompositeKeyHash)
			val updateComposite = W0.g_2.k
			i0.s_2.A(composerImpl, updateComposite)
			val setModifier = W0.g_2.d
			i0.s_2.E(setModifier, composerImpl, boxMaterialized)
			val boxScope = I.u_2.b
			val baseModifier = o_2.a
			val headerModifier = boxScope.b(baseModifier, topStart)
			val title = detailProgramUiData.title
			val flagR = detailProgramUiData.isBookmarked
			val flagQ = detailProgramUiData.needCalendarEvent
			composerImpl.X(652175736)
			val navigationBits = 0x70000 and dirty
			// The back reference is rebuilt when the navigation lane reads 131072, or when bit
			// 0x40000 is set and composerImpl.h(navigationActions) returns true; otherwise the
			// stored reference is reused. The play and location references below use the same
			// test.
			val backInvalid = !(navigationBits != 131072 && ((dirty and 0x40000) == 0 || !composerImpl.h(navigationActions)))
			var cachedBack = composerImpl.L()
			val empty = i0.l.a
			if (backInvalid || cachedBack == empty) {
				val reference = B0.i_2(0, navigationActions, F9.c_2::class.java, "onClickBack", "onClickBack()V", 0, 7)
				composerImpl.i0(reference)
				cachedBack = reference
			}
			val onClickBack = cachedBack as Jc.g_2
			composerImpl.p(false)
			android.support.v4.media.session.b_2.i(
				headerModifier, title, flagQ, flagR, headerActions, onClickBack as Cc.a_2, composerImpl,
				(dirty shl 9) and 0xe000
			)
			var cachedScope = composerImpl.L()
			if (cachedScope == empty) {
				// The value from i0.s_2.o(composerImpl) is stored once and read back as the
				// CoroutineScope on later passes, so every scroll launch goes through the same
				// scope.
				cachedScope = i0.s_2.o(composerImpl)
				composerImpl.i0(cachedScope)
			}
			val coroutineScope = cachedScope as CoroutineScope
			composerImpl.X(652180304)
			var cachedOffset = composerImpl.L()
			if (cachedOffset == empty) {
				// castingOffset starts at 0, so a scroll requested before the additional
				// information item is placed goes to the top.
				cachedOffset = mutableFloatStateOf(0.0f)
				composerImpl.i0(cachedOffset)
			}
			val castingOffset = cachedOffset as MutableFloatState
			composerImpl.p(false)
			val scrollState = A_2.p(composerImpl)
			val bottomBarState = u0_2.l(detailProgramUiData.outbrainUiData, scrollState, composerImpl)
			// The column shares the box with the header aligned top-start and is padded 65 at the
			// top.
			val columnModifier = A_2.q(I.b_2.B(fillMaxSize, 0.0f, 65f, 0.0f, 0.0f, 13), scrollState, true)
			val columnPolicy = I.x_2.a(I.h_2.c, w0.c_2.m, composerImpl, 0)
			val columnHash = composerImpl.T.hashCode()
			val columnLocalMap = composerImpl.l()
			val columnMaterialized = w0.a_2.c(composerImpl, columnModifier)
			composerImpl.b0()
			if (composerImpl.S) {
				composerImpl.k(constructor)
			} else {
				composerImpl.l0()
			}
			i0.s_2.E(setMeasurePolicy, composerImpl, columnPolicy)
			i0.s_2.E(setLocalMap, composerImpl, columnLocalMap)
			M2.a_2.r(columnHash, composerImpl, setCompositeKeyHash, composerImpl, updateComposite)
			i0.s_2.E(setModifier, composerImpl, columnMaterialized)
			val videoItem = detailProgramUiData.header
			composerImpl.X(1704906780)
			val playInvalid = !(navigationBits != 131072 && ((dirty and 0x40000) == 0 || !composerImpl.h(navigationActions)))
			var cachedPlay = composerImpl.L()
			if (playInvalid || cachedPlay == empty) {
				val reference = B0.i_2(0, navigationActions, F9.c_2::class.java, "onClickPlayVideo", "onClickPlayVideo()V", 0, 8)
				composerImpl.i0(reference)
				cachedPlay = reference
			}
			val onClickPlayVideoFunction = cachedPlay as Jc.g_2
			composerImpl.p(false)
			val onClickPlayVideo = onClickPlayVideoFunction as Cc.a_2
			composerImpl.X(1704910259)
			// The scroll lambda is rebuilt only when the scope or the scroll state change; it
			// reads castingOffset when it runs, so later position updates take effect without
			// rebuilding it.
			val scrollInvalid = composerImpl.h(coroutineScope) or composerImpl.f(scrollState)
			var cachedScroll = composerImpl.L()
			if (scrollInvalid || cachedScroll == empty) {
				// The float offset is truncated to an int position, so an offset of 812.7 scrolls
				// to 812.
				cachedScroll = Cc.a_2 { coroutineScope.launch { scrollState.animateScrollTo(castingOffset.floatValue.toInt()) } }
				composerImpl.i0(cachedScroll)
			}
			val onScrollToCasting = cachedScroll as Cc.a_2
			composerImpl.p(false)
			a.a_2.h(videoItem, onClickPlayVideo, onScrollToCasting, composerImpl, 0)
			val programInfo = detailProgramUiData.mainInfo
			composerImpl.X(1704921120)
			val whereToWatchBits = dirty and 0xe000
			val whereInvalid = !(whereToWatchBits != 16384 && ((dirty and 0x8000) == 0 || !composerImpl.h(whereToWatchActions)))
			var cachedWhere = composerImpl.L()
			if (whereInvalid || cachedWhere == empty) {
				val reference = B0.i_2(
					0, whereToWatchActions, F9.e_2::class.java, "onClickShowWhereToWatch", "onClickShowWhereToWatch()V", 0,
					10
				)
				composerImpl.i0(reference)
				cachedWhere = reference
			}
			val onClickShowWhereToWatch = cachedWhere as Jc.g_2
			composerImpl.p(false)
			android.support.v4.media.session.b_2.f(programInfo, onClickShowWhereToWatch as Cc.a_2, composerImpl, 0)
			composerImpl.X(1704923835)
			val summaryItem = detailProgramUiData.synopsis
			if (summaryItem != null) {
				g6.b_2.i(summaryItem, composerImpl, 0)
			}
			// Each ad's failure flag starts false and is remembered; once its failure callback
			// sets it true, the ad is left out on later passes for as long as that stored flag
			// lives.
			var cachedTopAdFailed = M2.a_2.i(1704929709, composerImpl, false)
			if (cachedTopAdFailed == empty) {
				cachedTopAdFailed = i0.s_2.y(false)
				composerImpl.i0(cachedTopAdFailed)
			}
			val topAdFailed = cachedTopAdFailed as MutableState<Boolean>
			composerImpl.p(false)
			if (!(topAdFailed.value as Boolean)) {
				composerImpl.X(1313335507)
				composerImpl.X(1704936237)
				var cachedFailure = composerImpl.L()
				if (cachedFailure == empty) {
					cachedFailure = Cc.l { topAdFailed.value = true }
					composerImpl.i0(cachedFailure)
				}
				val onTopAdFailure = cachedFailure as Cc.l
				composerImpl.p(false)
				g6.b_2.h(topAd, onTopAdFailure, composerImpl, 48)
				composerImpl.p(false)
			} else {
				composerImpl.X(1313542184)
				// With the first ad failed, no broadcast and a sign-up prompt present, a 42-high
				// spacer in the background colour takes the ad's place.
				if (broadcast == null && signUpPrompt != null) {
					I.b_2.h(
						composerImpl,
						A_2.g(I.D0_2.c(I.D0_2.a, 42f), (composerImpl.j(colorsLocal) as ThemeColors).baseBg, rectangleShape)
					)
				}
				composerImpl.p(false)
			}
			composerImpl.X(1704953765)
			if (broadcast != null) {
				// (dirty shr 3) and 0x70 moves broadcastActions' lane from bits 7–9 to bits 4–6 of
				// the list's changed value.
				J_2.f(broadcast, broadcastActions, composerImpl, (dirty shr 3) and 0x70)
				// The same 42-high spacer separates the broadcast list from a following sign-up
				// prompt.
				if (signUpPrompt != null) {
					I.b_2.h(
						composerImpl,
						A_2.g(I.D0_2.c(I.D0_2.a, 42f), (composerImpl.j(colorsLocal) as ThemeColors).baseBg, rectangleShape)
					)
				}
			}
			composerImpl.p(false)
			composerImpl.X(1704974227)
			if (signUpPrompt != null) {
				composerImpl.X(1704980215)
				val accountBits = dirty and 0x1c00
				// Sign-up and login both come from accountActions and are rebuilt under the same
				// test on its lane: 2048, or bit 0x1000 set with composerImpl.h(accountActions)
				// true.
				val signUpInvalid = !(accountBits != 2048 && ((dirty and 0x1000) == 0 || !composerImpl.h(accountActions)))
				var cachedSignUp = composerImpl.L()
				if (signUpInvalid || cachedSignUp == empty) {
					val reference = B0.i_2(0, accountActions, F9.d_2::class.java, "onClickSignUp", "onClickSignUp()V", 0, 11)
					composerImpl.i0(reference)
					cachedSignUp = reference
				}
				val onClickSignUpFunction = cachedSignUp as Jc.g_2
				composerImpl.p(false)
				val onClickSignUp = onClickSignUpFunction as Cc.a_2
				composerImpl.X(1704982998)
				val loginInvalid = !(accountBits != 2048 && ((dirty and 0x1000) == 0 || !composerImpl.h(accountActions)))
				var cachedLogin = composerImpl.L()
				if (loginInvalid || cachedLogin == empty) {
					val reference = B0.i_2(0, accountActions, F9.d_2::class.java, "onClickLogin", "onClickLogin()V", 0, 12)
					composerImpl.i0(reference)
					cachedLogin = reference
				}
				val onClickLogin = cachedLogin as Jc.g_2
				composerImpl.p(false)
				d_2.j(signUpPrompt, onClickSignUp, onClickLogin as Cc.a_2, composerImpl, 0)
			}
			composerImpl.p(false)
			composerImpl.X(1704985995)
			val missTheStart = detailProgramUiData.missTheStart
			if (missTheStart != null) {
				missTheStartSection(missTheStart, composerImpl, 0)
			}
			composerImpl.p(false)
			composerImpl.X(1704991679)
			val castingPreview = detailProgramUiData.casting
			if (castingPreview != null) {
				composerImpl.X(1704997598)
				// The casting and both where-to-watch references reuse whereToWatchBits, since all
				// of them take whereToWatchActions as receiver.
				val castingInvalid = !(whereToWatchBits != 16384 && ((dirty and 0x8000) == 0 || !composerImpl.h(whereToWatchActions)))
				var cachedCasting = composerImpl.L()
				if (castingInvalid || cachedCasting == empty) {
					val reference = B0.i_2(
						0, whereToWatchActions, F9.e_2::class.java, "onClickSeeMoreCasting", "onClickSeeMoreCasting()V", 0,
						13
					)
					composerImpl.i0(reference)
					cachedCasting = reference
				}
				val onClickSeeMoreCasting = cachedCasting as Jc.g_2
				composerImpl.p(false)
				we.a_2.g(castingPreview, onClickSeeMoreCasting as Cc.a_2, composerImpl, 0)
			}
			composerImpl.p(false)
			Ec.a_2.e(detailProgramUiData.detail, composerImpl, 0)
			composerImpl.X(1705004173)
			var cachedBottomAdFailed = composerImpl.L()
			if (cachedBottomAdFailed == empty) {
				cachedBottomAdFailed = i0.s_2.y(false)
				composerImpl.i0(cachedBottomAdFailed)
			}
			val bottomAdFailed = cachedBottomAdFailed as MutableState<Boolean>
			composerImpl.p(false)
			composerImpl.X(1705005946)
			if (!(bottomAdFailed.value as Boolean)) {
				composerImpl.X(1705010830)
				var cachedFailure = composerImpl.L()
				if (cachedFailure == empty) {
					cachedFailure = Cc.l { bottomAdFailed.value = true }
					composerImpl.i0(cachedFailure)
				}
				val onBottomAdFailure = cachedFailure as Cc.l
				composerImpl.p(false)
				g6.b_2.h(bottomAd, onBottomAdFailure, composerImpl, 48)
			}
			composerImpl.p(false)
			composerImpl.X(1705015152)
			val castingItem = detailProgramUiData.additionalInformationViewItem
			if (castingItem != null) {
				composerImpl.X(1705022516)
				var cachedPositioned = composerImpl.L()
				if (cachedPositioned == empty) {
					// Records the item's y position within its parent; the scroll action built
					// earlier reads this value when it runs.
					cachedPositioned = Cc.l { castingOffset.floatValue = (it as LayoutCoordinates).positionInParent().y }
					composerImpl.i0(cachedPositioned)
				}
				val onCastingPositioned = cachedPositioned as Cc.l
				composerImpl.p(false)
				u0_2.f(castingItem, onCastingPositioned, composerImpl, 48)
			}
			composerImpl.p(false)
			composerImpl.X(1705027076)
			val whereToWatch = detailProgramUiData.whereToWatch
			if (whereToWatch != null) {
				composerImpl.X(1705033632)
				val showInvalid = !(whereToWatchBits != 16384 && ((dirty and 0x8000) == 0 || !composerImpl.h(whereToWatchActions)))
				var cachedShow = composerImpl.L()
				if (showInvalid || cachedShow == empty) {
					cachedShow = B0.i_2(0, whereToWatchActions, F9.e_2::class.java, "onClickShowWhereToWatch", "onClickShowWhereToWatch()V", 0, 9)
					composerImpl.i0(cachedShow)
				}
				val onShowFunction = cachedShow as Jc.g_2
				composerImpl.p(false)
				val onShowWhereToWatch = onShowFunction as Cc.a_2
				composerImpl.X(1705036994)
				val locationInvalid = !(navigationBits != 131072 && ((dirty and 0x40000) == 0 || !composerImpl.h(navigationActions)))
				var cachedLocation = composerImpl.L()
				if (locationInvalid || cachedLocation == empty) {
					// Unlike the other references, which take no argument, the location callback
					// takes one, a WhereToWatchViewItem location, and is passed on as a
					// one-argument function.
					cachedLocation = C.d_2(
						1, navigationActions, F9.c_2::class.java, "onClickLocationProgram",
						"onClickLocationProgram(Lcom/ldf/tele7/ui/feature/detailprogram/viewitem/WhereToWatchViewItem\$LocationProgram;)V",
						0, 3
					)
					composerImpl.i0(cachedLocation)
				}
				val onClickLocationProgram = cachedLocation as Jc.g_2
				composerImpl.p(false)
				u0_2.i(whereToWatch, onShowWhereToWatch, onClickLocationProgram as Cc.l, composerImpl, 0)
			}
			composerImpl.p(false)
			// A 32-high spacer comes before the bottom bar, which gets horizontal padding from the
			// detail_bottom_bar_padding_horizontal dimension and the state built from
			// outbrainUiData and the scroll state.
			I.b_2.h(composerImpl, I.D0_2.c(I.D0_2.a, 32f))
			u0_2.k(I.b_2.z(baseModifier, F_2.q(composerImpl, R.dimen.detail_bottom_bar_padding_horizontal), 0.0f, 2), bottomBarState, composerImpl, 0)
			composerImpl.p(true)
			composerImpl.p(true)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			scope.updateScope { c, _ ->
				detailProgramScreen(
					detailProgramUiData, headerActions, broadcastActions, accountActions, whereToWatchActions,
					navigationActions, c, i0.s_2.H(changed or 1)
				)
			}
		}
	}

	/**
	 * Composable block for what to do when the start is missed: the detail_program_if_you_miss
	 * heading in the brand accent, a 14-high gap, then the item's content in contrastHighest, all
	 * in a full-width column on baseBg padded horizontally by a dimension and 42 at the top.
	 */
	@JvmStatic
	fun missTheStartSection(missTheStartViewItem: MissTheStartViewItem, composer: i0.m, changed: Int) {
		val composerImpl = composer as i0.r_2
		composerImpl.Z(303454275)
		// One lane for the item at 2 or 4; masked with 3 it reads 2 only when the test on the item
		// returns false and bit 0 of changed is clear.
		if ((((if (composerImpl.f(missTheStartViewItem)) 4 else 2) or changed) and 3) == 2 && composerImpl.A()) {
			composerImpl.R()
		} else {
			val horizontalPadding = F_2.q(composerImpl, R.dimen.detail_padding_horizontal)
			val fillMaxWidth = I.D0_2.a
			val widthModifier = I.D0_2.r(fillMaxWidth, 3)
			val colorsLocal = LocalThemeColors
			val columnModifier = I.b_2.B(
				A_2.g(widthModifier, (composerImpl.j(colorsLocal) as ThemeColors).baseBg, D0.A_2.b),
				horizontalPadding, 42f, horizontalPadding, 0.0f, 8
			)
			val measurePolicy = I.x_2.a(I.h_2.c, w0.c_2.m, composerImpl, 0)
			val compositeKeyHash = composerImpl.T.hashCode()
			val localMap = composerImpl.l()
			val materialized = w0.a_2.c(composerImpl, columnModifier)
			val constructor = W0.g_2.b
			composerImpl.b0()
			if (composerImpl.S) {
				composerImpl.k(constructor)
			} else {
				composerImpl.l0()
			}
			i0.s_2.E(W0.g_2.g, composerImpl, measurePolicy)
			i0.s_2.E(W0.g_2.f, composerImpl, localMap)
			i0.s_2.w(composerImpl, compositeKeyHash, W0.g_2.j)
			i0.s_2.A(composerImpl, W0.g_2.k)
			i0.s_2.E(W0.g_2.d, composerImpl, materialized)
			J_2.o(
				null, bd.H_2.E(composerImpl, R.string.detail_program_if_you_miss), (composerImpl.j(colorsLocal) as ThemeColors).brandAccent, 0, 0, 0,
				composerImpl, 0, 57
			)
			I.b_2.h(composerImpl, I.D0_2.c(fillMaxWidth, 14f))
			g6.b_2.d(
				null, missTheStartViewItem.content, (composerImpl.j(colorsLocal) as ThemeColors).contrastHighest, null, 0, 0, composerImpl, 0, 57
			)
			composerImpl.p(true)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			scope.updateScope { c, _ -> missTheStartSection(missTheStartViewItem, c, i0.s_2.H(changed or 1)) }
		}
	}
}
