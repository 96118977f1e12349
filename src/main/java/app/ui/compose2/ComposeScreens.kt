/*
 * Gathers static Compose UI emitters, small platform helpers and an abstract contract for scroll
 * and drag handling into one abstract class whose companion holds every concrete routine. Most
 * composables follow one shape. They build a dirty bitmask from the caller's changed flags, then
 * either skip or remember state and lambdas and emit a layout node. Last, they register a restart
 * lambda that calls the same function again. IconWithTooltip feeds TextTooltip, the checkbox rows
 * take their text colour from getThemedColor, and setCollectionItemInfo relies on isOffsetsSpaced.
 * The remaining helpers stand alone: building rectangles from packed floats, parcel and Appendable
 * utilities, lifecycle waiting and collection, reflection checks and window colour setters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.compose2

import C.A_2
import D0.t
import I.D0_2
import I.L0_2
import I.h_2
import I.k0_2
import I.u_2
import I.x0_2
import Q.e_2
import W0.g_2
import Z1.e0
import a4.b_2
import a4.c_2
import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.material3.TooltipState
import androidx.compose.material3.ripple
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import androidx.fragment.app.I_2
import androidx.fragment.app.N_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import app.theme.ThemeColors
import app.compose.lambdas.TooltipContent
import app.ui.common.F_2
import app.ui.common.M_2
import app.ui.compose3.P3_2
import app.ui.compose3.X0_2
import app.ui.compose3.X3_2
import app.ui.compose3.textUnit
import app.ui.compose3.tooltipText
import com.ldf.tele7.R
import i0.*
import i0.s_2
import theme.LocalThemeColors
import w0.o_2
import java.io.IOException
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Implements e0 with empty a() and b() and leaves the margin, scroll and fling hooks abstract;
 * every concrete routine lives in the companion and is exposed to Java as a static.
 */
abstract class ComposeScreens : e0 {

    companion object {
        /**
         * Nullable and volatile: a reader on any thread sees the latest assigned reference, and
         * must handle null until something has been stored.
         */
        @JvmField
        @Volatile
        var secondaryCache: c_2? = null

        /**
         * Starts as null like secondaryCache and is held separately from it.
         */
        @JvmField
        @Volatile
        var primaryCache: b_2? = null

        /**
         * Draws a clickable radio row: an icon chosen from enabled and selected, a spacer, then
         * text whose colour is derived from color and enabled. A tap calls selectAction with the
         * negation of selected, so the row keeps no selection of its own; the caller must pass the
         * new value back in for the icon to change.
         */
        @JvmStatic
        fun TextActionItem(
            modifier: Modifier?,
            color: Long,
            selected: Boolean,
            enabled: Boolean,
            text: String,
            selectAction: (Boolean) -> Unit,
            composer: m,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as i0.r_2
            composerImpl.Z(1153065663)
            // Bit 1 of defaults means the caller omitted modifier; its slot is then forced to 6 so
            // no check runs on it, and o_2.a is used instead.
            val modifierDefaulted = defaults and 1
            var dirty = changed
            var currentModifier = modifier
            if (modifierDefaulted != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.e(color)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.g(selected)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.g(enabled)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.f(text)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.h(selectAction)) 131072 else 65536)
            }
            // Mask 0x12493 reads bit 0 and the lower flag of all six slots. If every check stored
            // its lower flag, dirty is 2+16+128+1024+8192+65536 = 74898, and when A() also returns
            // true the body is skipped through R().
            if ((dirty and 0x12493) == 74898 && composerImpl.A()) {
                composerImpl.R()
            } else {
                val companion = o_2.a
                if (modifierDefaulted != 0) {
                    // Applied only when defaults bit 1 is set; a null modifier passed explicitly
                    // still reaches the clickable below through the ?: fallback.
                    currentModifier = companion
                }
                composerImpl.X(964854184)
                // The click lambda captures selected, so it is rebuilt when the selectAction slot
                // holds 131072 or the selected slot holds 256. Without the second test, a row
                // switched from unselected to selected would keep sending true instead of false.
                val invalid = (dirty and 0x70000) == 131072 || (dirty and 0x380) == 256
                var onSelect = composerImpl.L()
                // A new lambda is built when the remembered value is identical to i0.l.a or when
                // the inputs above changed, and it is stored with i0 so later passes reuse it.
                if (invalid || onSelect === i0.l.a) {
                    onSelect = { selectAction(!selected) }
                    composerImpl.i0(onSelect)
                }
                composerImpl.p(false)
                // enabled and the remembered lambda go to A_2.k on the row's own modifier, so the
                // click belongs to the whole row rather than to the icon or the text alone.
                val clickableModifier = A_2.k(currentModifier ?: companion, enabled, null, onSelect as () -> Unit, 14)
                val rowPolicy = x0_2.a(h_2.a, w0.c_2.j, composerImpl, 0)
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materializedModifier = w0.a_2.c(composerImpl, clickableModifier)
                val nodeFactory = g_2.b
                composerImpl.b0()
                // The node is created through k(nodeFactory) when S is true and l0() runs
                // otherwise; the s_2 calls that follow run on both paths, in the same order as in
                // the other row and box emitters here.
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                s_2.E(g_2.g, composerImpl, rowPolicy)
                s_2.E(g_2.f, composerImpl, localMap)
                s_2.w(composerImpl, compositeKeyHash, g_2.j)
                s_2.A(composerImpl, g_2.k)
                s_2.E(g_2.d, composerImpl, materializedModifier)
                // Icon choice: enabled and selected gives ic_radio_selected, disabled and selected
                // gives ic_radio_selected_disabled, and an unselected row gives
                // ic_radio_unselected whatever enabled is.
                val icon = bd.s_2.N(
                    if (enabled && selected) R.drawable.ic_radio_selected else if (!enabled && selected) R.drawable.ic_radio_selected_disabled else R.drawable.ic_radio_unselected,
                    composerImpl,
                    0
                )
                val tint = t.g
                X0_2.a(icon, null, D0_2.k(companion, F_2.q(composerImpl, R.dimen.radio_icon_size)), tint, composerImpl, 3128, 0)
                I.b_2.h(composerImpl, D0_2.o(companion, F_2.q(composerImpl, R.dimen.radio_icon_spacing)))
                val textColor = t.b(color, bd.s_2.u(enabled, composerImpl))
                val centerVertically = w0.c_2.k
                // (dirty shr 9) and 0x70 moves the text slot (bits 13 to 15) down into the
                // callee's second slot; for example, a text flag of 16384 becomes 32 and 8192
                // becomes 16.
                g6.b_2.d(L0_2(centerVertically), text, textColor, null, 0, 0, composerImpl, (dirty shr 9) and 0x70, 56)
                composerImpl.p(true)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // The restart lambda repeats the call with the same arguments and changed or 1,
                // passing currentModifier so a defaulted modifier comes back as o_2.a.
                scope.updateScope { c, _ -> TextActionItem(currentModifier, color, selected, enabled, text, selectAction, c, i0.s_2.H(changed or 1), defaults) }
            }
        }

        /**
         * Each Long packs two floats, x or width in the high 32 bits and y or height in the low 32
         * bits, decoded with Float.fromBits. Right and bottom add the size to the offset, so
         * offset (10, 20) and size (30, 40) give left 10, top 20, right 40, bottom 60. A negative
         * size yields a right edge left of the left edge, since nothing reorders the values.
         */
        @JvmStatic
        fun rectFromOffsetAndSize(offset: Long, size: Long): C0.c_2 {
            val leftBits = (offset shr 32).toInt()
            val left = Float.fromBits(leftBits)
            val topBits = (offset and 0xffffffffL).toInt()
            val top = Float.fromBits(topBits)
            val right = Float.fromBits((size shr 32).toInt()) + Float.fromBits(leftBits)
            val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + Float.fromBits(topBits)
            return C0.c_2(left, top, right, bottom)
        }

        /**
         * Wraps content in X3_2.a with a body built from tooltipText(text), the given
         * tooltipState, and the theme's specificBgBlurInverted as container colour. Three slots
         * are tracked: text at 2/4, tooltipState at 16/32 and content at 128/256.
         */
        @JvmStatic
        fun TextTooltip(text: String, tooltipState: TooltipState, content: q0.c_2, composer: m, changed: Int) {
            val composerImpl = composer as i0.r_2
            composerImpl.Z(1825450174)
            var dirty = changed
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(text)) 4 else 2) or changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(tooltipState)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 256 else 128)
            }
            // 0x93 covers bit 0 and the three lower flags, so 146 = 2+16+128 means all three
            // checks stored their lower flag.
            if ((dirty and 0x93) == 146 && composerImpl.A()) {
                composerImpl.R()
            } else {
                val containerColor = (composerImpl.j(LocalThemeColors) as ThemeColors).specificBgBlurInverted
                X3_2.a(
                    q0.d_2.d(-550884841, tooltipText(text), composerImpl), null, tooltipState, null, containerColor, 0L,
                    content, composerImpl, ((dirty shl 3) and 0x380) or 6 or ((dirty shl 12) and 0x380000)
                )
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.updateScope { c, _ -> TextTooltip(text, tooltipState, content, c, i0.s_2.H(changed or 1)) }
            }
        }

        /**
         * Emits a menu row of fixed height: a bookmarks icon, the title with a weight of 1 through
         * k0_2, and a chevron tinted brandAccent. Both slots are computed on every call and OR-ed
         * onto changed, and the skip test under mask 0x13 needs 18, so both checks must store
         * their lower flag.
         */
        @JvmStatic
        fun ActionButton(title: String, onClick: () -> Unit, composer: m, changed: Int) {
            val centerVertically = w0.c_2.k
            val composerImpl = composer as i0.r_2
            composerImpl.Z(120424049)
            val dirty = (if (composerImpl.f(title)) 4 else 2) or changed or (if (composerImpl.h(onClick)) 32 else 16)
            if ((dirty and 0x13) == 18 && composerImpl.A()) {
                composerImpl.R()
            } else {
                val heightModifier = D0_2.c(D0_2.a, F_2.q(composerImpl, R.dimen.menu_row_height))
                composerImpl.X(2066432581)
                val remembered = composerImpl.L()
                // The interaction source is created once for this position and remembered, so
                // A_2.j receives the same instance on every pass; onClick is passed straight
                // through and is not remembered.
                val interactionSource =
                    (if (remembered === i0.l.a) MutableInteractionSource().also { composerImpl.i0(it) } else remembered) as MutableInteractionSource
                composerImpl.p(false)
                val rowModifier = I.b_2.z(
                    A_2.j(
                        heightModifier, interactionSource, ripple(), false, null,
                        onClick, 28
                    ),
                    F_2.q(composerImpl, R.dimen.menu_row_padding_horizontal), 0.0f, 2
                )
                val rowPolicy = x0_2.a(h_2.a, w0.c_2.j, composerImpl, 0)
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materializedModifier = w0.a_2.c(composerImpl, rowModifier)
                val nodeFactory = g_2.b
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                s_2.E(g_2.g, composerImpl, rowPolicy)
                s_2.E(g_2.f, composerImpl, localMap)
                s_2.w(composerImpl, compositeKeyHash, g_2.j)
                s_2.A(composerImpl, g_2.k)
                s_2.E(g_2.d, composerImpl, materializedModifier)
                val leadingIconModifier = D0_2.r(L0_2(centerVertically), 3)
                val leadingIcon = M_2.h0(R.drawable.ic_account_bookmarks, composerImpl, 6)
                val colors = LocalThemeColors
                X0_2.b(
                    leadingIcon, null, leadingIconModifier, (composerImpl.j(colors) as ThemeColors).contrastHighest, composerImpl, 48, 0
                )
                val textModifier = I.b_2.z(
                    D0_2.r(L0_2(centerVertically), 3), F_2.q(composerImpl, R.dimen.menu_row_icon_spacing), 0.0f, 2
                )
                val weight = 1.0f
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // The title's modifier chains L0_2(centerVertically), start spacing from
                // menu_row_icon_spacing and k0_2(weight, true). (dirty shl 3) and 0x70 moves the
                // title slot (2/4) into the callee's second slot (16/32).
                g6.b_2.d(
                    textModifier.then(k0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)), title,
                    (composerImpl.j(colors) as ThemeColors).contrastHighest, null, 1, 2, composerImpl,
                    ((dirty shl 3) and 0x70) or 0x36000, 8
                )
                val trailingIconModifier = D0_2.r(L0_2(centerVertically), 3)
                X0_2.b(
                    M_2.h0(R.drawable.ic_menu_chevron, composerImpl, 6), null, trailingIconModifier,
                    (composerImpl.j(colors) as ThemeColors).brandAccent, composerImpl, 48, 0
                )
                composerImpl.p(true)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.updateScope { c, _ -> ActionButton(title, onClick, c, i0.s_2.H(changed or 1)) }
            }
        }

        /**
         * Reads one int as a presence flag. A non-zero flag means an object follows, built by
         * creator from the same parcel position; zero returns null after consuming only those four
         * bytes. The writer must place the flag directly before the object for positions to line
         * up.
         */
        @JvmStatic
        fun readParcelable(source: Parcel, creator: Parcelable.Creator<*>): Any? {
            return if (source.readInt() != 0) creator.createFromParcel(source) else null
        }

        /**
         * Picks how to append index in a fixed order. A non-null transform wins, even for null or
         * text values. Otherwise null and CharSequence go through append(CharSequence), a Char is
         * appended as one character, and anything else uses toString, so 42 appends "42". A null
         * index with no transform reaches append(null), which standard Appendable implementations
         * write as the letters null.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun <T> Appendable.appendValue(index: T, transform: ((T) -> CharSequence)?) {
            if (transform != null) {
                append(transform(index))
                return
            }
            if (index == null || index is CharSequence) {
                append(index as CharSequence?)
                return
            }
            if (index is Char) {
                append(index)
                return
            }
            append(index.toString())
        }

        /**
         * Returns at once when the lifecycle is already STARTED or RESUMED; otherwise suspends
         * until an observer event finds it at STARTED or above. If it never gets there, for
         * instance after DESTROYED, the call stays suspended until its coroutine is cancelled.
         */
        @JvmStatic
        suspend fun awaitLifecycleState(lifecycle: Lifecycle) {
            if (lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
                return
            }
            var observer: LifecycleObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    // The observer resumes the wait once the state reaches STARTED.
                    val resumeObserver = LifecycleEventObserver { source, _ ->
                        if (source.lifecycle.currentState >= Lifecycle.State.STARTED && continuation.isActive) {
                            // The isActive test stops a second resume, which would throw, when
                            // more than one qualifying event arrives before the finally block
                            // removes the observer.
                            continuation.resume(Unit)
                        }
                    }
                    // The observer is published to the outer variable before registration, so the
                    // finally block can remove it whether the wait ends by resumption or by
                    // cancellation.
                    observer = resumeObserver
                    lifecycle.addObserver(resumeObserver)
                }
            } finally {
                observer?.let { lifecycle.removeObserver(it) }
            }
        }

        // True when the summed distances between neighbouring nodes are larger along x than along y.
        @JvmStatic
        fun isOffsetsSpaced(list: ArrayList<*>): Boolean {
            // Lists of fewer than two nodes skip the comparison and return true.
            if (list.size >= 2) {
                val deltas: List<*>
                if (list.size <= 1) {
                    deltas = emptyList<Any?>()
                } else {
                    // There is one entry per neighbouring pair, so n elements give n − 1 entries.
                    // Each entry holds |dx| and |dy| between the centres of the nodes' bounds in
                    // the root. Elements must be semantics nodes; anything else throws
                    // ClassCastException.
                    val offsets = ArrayList<Offset>()
                    var previous = list[0]
                    val lastIndex = list.lastIndex
                    var index = 0
                    while (index < lastIndex) {
                        index++
                        val current = list[index]
                        val currentNode = current as SemanticsNode
                        val previousNode = previous as SemanticsNode
                        val dx = abs(
                            previousNode.boundsInRoot.center.x - currentNode.boundsInRoot.center.x
                        )
                        val dy = abs(
                            previousNode.boundsInRoot.center.y - currentNode.boundsInRoot.center.y
                        )
                        offsets.add(Offset(dx, dy))
                        // previous advances one step each pass, so only neighbours in list order
                        // are compared; the list is not sorted by position first.
                        previous = current
                    }
                    deltas = offsets
                }
                val total: Offset
                // With exactly one pair, the entry is used directly, and the sum runs only for
                // three or more elements. For example, nodes at (0, 0) and (30, 4) give the single
                // entry (30, 4), and since 4 < 30 the result is true.
                if (deltas.size == 1) {
                    total = deltas.first() as Offset
                } else {
                    if (deltas.isEmpty()) {
                        throw UnsupportedOperationException("Empty collection can't be reduced.")
                    }
                    var accumulated: Any? = deltas.first()
                    val lastDelta = deltas.lastIndex
                    // Entries are summed one by one. For example, nodes at (0, 0), (10, 20) and
                    // (20, 25) give entries (10, 20) and (10, 5), totalling (20, 25); since 25 is
                    // not below 20, the result is false.
                    for (i in 1..lastDelta) {
                        val delta = deltas[i] as Offset
                        accumulated = (accumulated as Offset) + delta
                    }
                    total = accumulated as Offset
                }
                val x = total.x
                // A tie counts as not spaced along x: a total of (12, 12) returns false.
                if (!(total.y < x)) {
                    return false
                }
            }
            return true
        }

        /** Called in the static form, with the fragment first; f's result is dropped. */
        @JvmStatic
        fun <T> collectInViewLifecycle(fragment: I_2, flow: Flow<T>, f: (T) -> Any?) = with(fragment) {
            val scope: androidx.lifecycle.LifecycleCoroutineScope?
            if (activity != null && !isRemoving && !isDetached && isAdded && view != null) {
                scope = viewLifecycleOwner.lifecycleScope
            } else {
                scope = null
            }
            if (scope != null) {
                scope.launch { flow.collect { f(it) } }
            }
        }

        @JvmStatic
        fun Nc.e_2<*>.countItems(): Int = a().size

        @JvmStatic
        fun resourceNameOf(context: Context, resId: Int): String {
            // Ids at or below 0xFFFFFF have a zero package byte in the top eight bits, so they
            // return as decimal text with no lookup; negative ints also fall here, so -1 gives
            // "-1". Larger ids resolve to their package:type/entry name. A NotFoundException falls
            // back to the decimal id, so an unknown id does not throw.
            if (resId <= 16777215) {
                return resId.toString()
            }
            return try {
                context.resources.getResourceName(resId)
            } catch (e: Resources.NotFoundException) {
                resId.toString()
            }
        }

        @JvmStatic
        fun getThemedColor(enabled: Boolean, composer: m, changed: Int): Long {
            val composerImpl = composer as i0.r_2
            composerImpl.X(536233952)
            val color = t.b(bd.k_2.S(composerImpl, R.color.contrast_highest), bd.s_2.u(enabled, composerImpl))
            composerImpl.p(false)
            return color
        }

        /**
         * Returns false at the first backing member whose isAccessible is false. Members that
         * resolve to null are skipped and do not count against the callable. Any kind not listed
         * here that is also not a KFunction throws UnsupportedOperationException.
         */
        @JvmStatic
        fun isAccessibleCallable(callable: KCallable<*>): Boolean {
            // The mutable-property branch checks three members: the field, the getter and the setter.
            // The property branch checks the same ones except the setter.
            if (callable is KMutableProperty<*>) {
                // KMutableProperty must be tested before KProperty: every mutable property is also
                // a KProperty and would otherwise skip its setter check.
                val field = callable.javaField
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter = callable.getter.javaMethod
                if (getter != null && !getter.isAccessible) {
                    return false
                }
                val setter = callable.setter.javaMethod
                if (setter != null && !setter.isAccessible) {
                    return false
                }
            } else if (callable is KProperty<*>) {
                val field = callable.javaField
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter = callable.getter.javaMethod
                if (getter != null && !getter.isAccessible) {
                    return false
                }
            } else if (callable is KProperty.Getter<*>) {
                // Accessor branches check the owning property's backing field as well as their own
                // method, so a getter whose property has an inaccessible field returns false.
                val field = callable.property.javaField
                if (field != null && !field.isAccessible) {
                    return false
                }
                val method = (callable as KFunction<*>).javaMethod
                if (method != null && !method.isAccessible) {
                    return false
                }
            } else if (callable is KMutableProperty.Setter<*>) {
                val field = callable.property.javaField
                if (field != null && !field.isAccessible) {
                    return false
                }
                val method = (callable as KFunction<*>).javaMethod
                if (method != null && !method.isAccessible) {
                    return false
                }
            } else {
                if (callable !is KFunction<*>) {
                    throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
                }
                val method = callable.javaMethod
                if (method != null && !method.isAccessible) {
                    return false
                }
                // Besides the method itself, this checks the member of its caller and the constructor
                // of its default caller. Each is skipped when absent or when it is not of the checked type.
                val callerMember: Member? = callable.asKCallableImpl()?.caller?.member
                val callerObject = callerMember as? AccessibleObject
                if (callerObject != null && !callerObject.isAccessible) {
                    return false
                }
                val defaultCallerMember: Member? = callable.asKCallableImpl()?.defaultCaller?.member
                val constructor = defaultCallerMember as? Constructor<*>
                if (constructor != null && !constructor.isAccessible) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun linkToAnchor(scope: VerticalAnchorable, anchor: ConstraintLayoutBaseScope.VerticalAnchor, margin: Float, mask: Int) {
            // Bit 2 of mask marks margin as omitted, which makes it 0; the gone margin is always
            // 0. Each call appends a new task to the anchorable's list, so linking the same anchor
            // twice adds two tasks.
            val actualMargin = if ((mask and 2) != 0) 0f else margin
            val goneMargin = 0f
            // Margins are passed as dp: margin 8 with mask 0 links at 8.dp, and the same call with
            // mask 2 links at 0.dp.
            scope.linkTo(anchor, actualMargin.dp, goneMargin.dp)
        }

        @JvmStatic
        fun mainAxisSize(layoutInfo: LazyListLayoutInfo, orientation: Orientation): Int {
            // The viewport's height serves the vertical axis and its width any other. For example,
            // a 1080 x 200 viewport gives 200 for Vertical and 1080 for any other orientation.
            val viewport = layoutInfo.viewportSize
            return if (orientation == Orientation.Vertical) viewport.height else viewport.width
        }

        /**
         * Draws text in a box of the given size, clipped to e_2.a and filled with brandAccent,
         * using bold default-family text in brandOnAccent aligned by w0.c_2.e. All four slots are
         * computed on every call and OR-ed with changed. The skip under mask 0x493 needs 1170 =
         * 2+16+128+1024.
         */
        @JvmStatic
        fun LabelBadge(modifier: Modifier, text: String, size: Float, fontSize: Long, composer: m, changed: Int) {
            val composerImpl = composer as i0.r_2
            composerImpl.Z(-1938595415)
            val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or (if (composerImpl.f(text)) 32 else 16) or
                (if (composerImpl.c(size)) 256 else 128) or (if (composerImpl.e(fontSize)) 2048 else 1024)
            if ((dirty and 0x493) == 1170 && composerImpl.A()) {
                composerImpl.R()
            } else {
                val clippedModifier = A0.g_2.b(D0_2.k(modifier, size), e_2.a)
                val colors = LocalThemeColors
                val backgroundModifier =
                    A_2.g(clippedModifier, (composerImpl.j(colors) as ThemeColors).brandAccent, D0.A_2.b)
                val boxPolicy = I.p_2.d(w0.c_2.a, false)
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materializedModifier = w0.a_2.c(composerImpl, backgroundModifier)
                val nodeFactory = g_2.b
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                s_2.E(g_2.g, composerImpl, boxPolicy)
                s_2.E(g_2.f, composerImpl, localMap)
                s_2.w(composerImpl, compositeKeyHash, g_2.j)
                s_2.A(composerImpl, g_2.k)
                s_2.E(g_2.d, composerImpl, materializedModifier)
                val companion = o_2.a
                val center = w0.c_2.e
                val textModifier = u_2.b.b(companion, center)
                val textColor = (composerImpl.j(colors) as ThemeColors).brandOnAccent
                val fontFamily = FontFamily.Default
                val fontWeight = FontWeight.Bold
                val style = TextStyle(fontSize = textUnit(fontSize), fontWeight = fontWeight, fontFamily = fontFamily)
                // fontSize is a packed Long turned into a text unit by textUnit; (dirty shr 3) and
                // 0xe moves the text slot (16/32) into the callee's first slot (2/4).
                P3_2.b(
                    text, textModifier, textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl,
                    (dirty shr 3) and 0xe, 0, 65528
                )
                composerImpl.p(true)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.updateScope { c, _ -> LabelBadge(modifier, text, size, fontSize, c, i0.s_2.H(changed or 1)) }
            }
        }

        // Every instantiated module is rejected after construction.
        @JvmStatic
        fun parseGlideModule(className: String) {
            // A missing class becomes IllegalArgumentException with the ClassNotFoundException as
            // cause. Each of the four reflective failures of the no-argument constructor goes
            // through throwInstantiationFailure, which keeps the original exception as cause.
            val moduleClass: Class<*> = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val module: Any = try {
                moduleClass.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiationFailure(moduleClass, e)
            } catch (e: IllegalAccessException) {
                throwInstantiationFailure(moduleClass, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiationFailure(moduleClass, e)
            } catch (e: InvocationTargetException) {
                throwInstantiationFailure(moduleClass, e)
            }
            throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }

        /**
         * Emits a row whose tap toggles a remembered checkbox state and reports the new value to
         * checkAction; the annotated text has its own click that calls onTextClick. The checked
         * state belongs to this composition position and always starts unchecked, so the caller
         * cannot set it.
         */
        @JvmStatic
        fun CheckableAnnotatedTextItem(
            modifier: Modifier,
            text: AnnotatedString,
            checkAction: (Boolean) -> Unit,
            onTextClick: () -> Unit,
            composer: m,
            changed: Int
        ) {
            val composerImpl = composer as i0.r_2
            composerImpl.Z(-1433470181)
            val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or (if (composerImpl.f(text)) 32 else 16) or
                (if (composerImpl.d(R.color.contrast_highest)) 256 else 128) or
                (if (composerImpl.h(checkAction)) 131072 else 65536) or
                (if (composerImpl.h(onTextClick)) 1048576 else 524288)
            if ((0x92493 and dirty) == 599186 && composerImpl.A()) {
                composerImpl.R()
            } else {
                composerImpl.X(-280251648)
                var checkedState = composerImpl.L()
                val empty = i0.l.a
                if (checkedState === empty) {
                    checkedState = s_2.y(false)
                    composerImpl.i0(checkedState)
                }
                val checked = checkedState as MutableState<Boolean>
                composerImpl.p(false)
                composerImpl.X(-280248261)
                // Only the checkAction slot forces a rebuild. The lambda reads checked through the
                // remembered state object, which stays the same instance, so no other input needs
                // to trigger one.
                val checkActionChanged = (0x70000 and dirty) == 131072
                var onCheck = composerImpl.L()
                if (checkActionChanged || onCheck === empty) {
                    // The state flips before checkAction runs, so the callback gets the value now
                    // shown: from unchecked, a tap sets true and calls checkAction(true).
                    onCheck = { checked.value = !checked.value; checkAction(checked.value) }
                    composerImpl.i0(onCheck)
                }
                composerImpl.p(false)
                val rowModifier = A_2.k(modifier, true, null, onCheck as () -> Unit, 14)
                val rowPolicy = x0_2.a(h_2.a, w0.c_2.j, composerImpl, 0)
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materializedModifier = w0.a_2.c(composerImpl, rowModifier)
                val nodeFactory = g_2.b
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                s_2.E(g_2.g, composerImpl, rowPolicy)
                s_2.E(g_2.f, composerImpl, localMap)
                s_2.w(composerImpl, compositeKeyHash, g_2.j)
                s_2.A(composerImpl, g_2.k)
                s_2.E(g_2.d, composerImpl, materializedModifier)
                val icon = bd.s_2.N(if (checked.value) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked, composerImpl, 0)
                val tint = t.g
                val iconSize = F_2.q(composerImpl, R.dimen.checkbox_icon_size)
                val companion = o_2.a
                X0_2.a(icon, null, D0_2.k(companion, iconSize), tint, composerImpl, 3128, 0)
                I.b_2.h(composerImpl, D0_2.o(companion, F_2.q(composerImpl, R.dimen.checkbox_icon_spacing)))
                // getThemedColor gets enabled fixed to true, so this row's text colour does not
                // follow any enabled input.
                val textColor = getThemedColor(true, composerImpl, ((dirty shr 3) and 0x70) or 6)
                val centerVertically = w0.c_2.k
                val textAlignModifier = L0_2(centerVertically)
                composerImpl.X(1232123444)
                // onTextClick occupies the 524288/1048576 slot, and the wrapper lambda is rebuilt
                // only when that slot holds the higher flag.
                val onTextClickChanged = (0x380000 and dirty) == 1048576
                var onClick = composerImpl.L()
                if (onTextClickChanged || onClick === empty) {
                    onClick = { onTextClick() }
                    composerImpl.i0(onClick)
                }
                composerImpl.p(false)
                g6.b_2.e(
                    A_2.k(textAlignModifier, false, null, onClick as () -> Unit, 15), text, textColor, 0,
                    composerImpl, dirty and 0x70
                )
                composerImpl.p(true)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.updateScope { c, _ -> CheckableAnnotatedTextItem(modifier, text, checkAction, onTextClick, c, i0.s_2.H(changed or 1)) }
            }
        }

        @JvmStatic
        fun setCollectionItemInfo(info: AccessibilityNodeInfoCompat, node: SemanticsNode) {
            val config = node.unmergedConfig
            val collectionItemInfo = config.getOrNull(SemanticsProperties.CollectionItemInfo)
            if (collectionItemInfo != null) {
                throw ClassCastException()
            }
            // Info is set only when the parent is a selectable group. In addition, the parent's
            // collection info must be absent or have both counts non-negative.
            val parent = node.parent
            if (parent != null) {
                val parentConfig = parent.unmergedConfig
                if (parentConfig.getOrNull(SemanticsProperties.SelectableGroup) != null) {
                    val collectionInfo = parent.unmergedConfig.getOrNull(SemanticsProperties.CollectionInfo)
                    if (collectionInfo == null || collectionInfo.rowCount >= 0 && collectionInfo.columnCount >= 0) {
                        // Only nodes carrying Selected take part, and siblings are filtered by the
                        // same key.
                        if (SemanticsProperties.Selected in node.unmergedConfig) {
                            val selectableSiblings = ArrayList<SemanticsNode>()
                            val children: List<*> = parent.replacedChildren
                            val size = children.size
                            var precedingCount = 0
                            for (i in 0 until size) {
                                val child = children[i] as SemanticsNode
                                if (SemanticsProperties.Selected in child.unmergedConfig) {
                                    selectableSiblings.add(child)
                                    // precedingCount counts matching siblings placed before this
                                    // node. It becomes the column index when the
                                    // siblings are spaced along x, and the row index otherwise.
                                    // For example, with three matching siblings spaced along x and
                                    // this node placed last, the result is row 0, column 2.
                                    if (child.layoutNode.placeOrder < node.layoutNode.placeOrder) {
                                        precedingCount++
                                    }
                                }
                            }
                            if (!selectableSiblings.isEmpty()) {
                                val horizontal = isOffsetsSpaced(selectableSiblings)
                                val rowIndex = if (horizontal) 0 else precedingCount
                                val columnIndex = if (horizontal) precedingCount else 0
                                val selected = node.unmergedConfig.getOrNull(SemanticsProperties.Selected)
                                // Each item spans one row and one column and is never a heading;
                                // selected falls back to false when the Selected value is null.
                                info.setCollectionItemInfo(
                                    CollectionItemInfoCompat.obtain(rowIndex, 1, columnIndex, 1, false, selected ?: false)
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Works like the annotated variant, but the remembered state is seeded from
         * initialChecked, and enabled drives the row click, the icon and the text colour.
         * initialChecked is read only when the state is first created. A later change to it leaves
         * the shown state alone for as long as this position stays in composition.
         */
        @JvmStatic
        fun CheckableTextItem(
            modifier: Modifier,
            text: String,
            initialChecked: Boolean,
            enabled: Boolean,
            checkAction: (Boolean) -> Unit,
            composer: m,
            changed: Int
        ) {
            val composerImpl = composer as i0.r_2
            composerImpl.Z(-1250878825)
            val dirtyBase =
                (if ((changed and 6) == 0) changed or (if (composerImpl.f(modifier)) 4 else 2) else changed) or
                    (if (composerImpl.f(text)) 32 else 16) or (if (composerImpl.d(R.color.contrast_highest)) 256 else 128)
            // 0x180000 sets both flags of the seventh slot (bits 19 and 20) on every call, so bit
            // 19 of the 0x92493 skip mask is always satisfied.
            val dirty = (if ((changed and 0x30000) == 0) {
                dirtyBase or (if (composerImpl.h(checkAction)) 131072 else 65536)
            } else {
                dirtyBase
            }) or 0x180000
            if ((0x92493 and dirty) == 599186 && composerImpl.A()) {
                composerImpl.R()
            } else {
                composerImpl.X(-280213536)
                var checkedState = composerImpl.L()
                val empty = i0.l.a
                if (checkedState === empty) {
                    checkedState = s_2.y(initialChecked)
                    composerImpl.i0(checkedState)
                }
                val checked = checkedState as MutableState<Boolean>
                composerImpl.p(false)
                composerImpl.X(-280210149)
                val checkActionChanged = (0x70000 and dirty) == 131072
                var onCheck = composerImpl.L()
                if (checkActionChanged || onCheck === empty) {
                    onCheck = { checked.value = !checked.value; checkAction(checked.value) }
                    composerImpl.i0(onCheck)
                }
                composerImpl.p(false)
                val rowModifier = A_2.k(modifier, enabled, null, onCheck as () -> Unit, 14)
                val rowPolicy = x0_2.a(h_2.a, w0.c_2.j, composerImpl, 0)
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materializedModifier = w0.a_2.c(composerImpl, rowModifier)
                val nodeFactory = g_2.b
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                s_2.E(g_2.g, composerImpl, rowPolicy)
                s_2.E(g_2.f, composerImpl, localMap)
                s_2.w(composerImpl, compositeKeyHash, g_2.j)
                s_2.A(composerImpl, g_2.k)
                s_2.E(g_2.d, composerImpl, materializedModifier)
                val isChecked: Boolean = checked.value
                // Icon choice: enabled and checked gives ic_checkbox_checked, disabled and checked
                // gives ic_checkbox_checked_disabled, and unchecked gives ic_checkbox_unchecked
                // whatever enabled is.
                val icon = bd.s_2.N(
                    if (enabled && isChecked) R.drawable.ic_checkbox_checked else if (!enabled && isChecked) R.drawable.ic_checkbox_checked_disabled else R.drawable.ic_checkbox_unchecked,
                    composerImpl,
                    0
                )
                val tint = t.g
                val iconSize = F_2.q(composerImpl, R.dimen.checkbox_icon_size)
                val companion = o_2.a
                X0_2.a(icon, null, D0_2.k(companion, iconSize), tint, composerImpl, 3128, 0)
                I.b_2.h(composerImpl, D0_2.o(companion, F_2.q(composerImpl, R.dimen.checkbox_icon_spacing)))
                val textColor = getThemedColor(enabled, composerImpl, ((dirty shr 3) and 0x70) or 6)
                val centerVertically = w0.c_2.k
                val textAlignModifier = L0_2(centerVertically)
                composerImpl.X(1232161556)
                // The text's click lambda is empty, created once and never rebuilt, so a tap on
                // the text runs no code from this method.
                var noOpClick = composerImpl.L()
                if (noOpClick === empty) {
                    noOpClick = {}
                    composerImpl.i0(noOpClick)
                }
                composerImpl.p(false)
                g6.b_2.f(
                    A_2.k(textAlignModifier, false, null, noOpClick as () -> Unit, 15), text, textColor, null, 0,
                    null, composerImpl, dirty and 0x70, 56
                )
                composerImpl.p(true)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.updateScope { c, _ -> CheckableTextItem(modifier, text, initialChecked, enabled, checkAction, c, i0.s_2.H(changed or 1)) }
            }
        }

        @JvmStatic
        fun setTransparentNavigationBar(activity: N_2) {
            // Sets the window's navigation bar colour from the specific_dark colour resource,
            // resolved with a null theme, so no theme attributes are applied.
            val window = activity.window
            val resources = activity.resources
            window.navigationBarColor = resources.getColor(R.color.specific_dark, null)
        }

        /**
         * Remembers one TooltipState and one coroutine scope for this position and hands both to
         * TooltipContent. TextTooltip receives the same state, so content and tooltip act on one
         * shared instance. The scope comes from createCompositionCoroutineScope with an empty
         * context and is created only once.
         */
        @JvmStatic
        fun IconWithTooltip(iconRes: Int, tooltipText: String, contentDescription: String, composer: m, changed: Int) {
            val composerImpl = composer as i0.r_2
            composerImpl.Z(615064745)
            val dirty = (if (composerImpl.d(iconRes)) 4 else 2) or changed or
                (if (composerImpl.f(tooltipText)) 32 else 16) or (if (composerImpl.f(contentDescription)) 256 else 128)
            if ((dirty and 0x93) == 146 && composerImpl.A()) {
                composerImpl.R()
            } else {
                composerImpl.X(1140568790)
                var rememberedState = composerImpl.L()
                val empty = i0.l.a
                if (rememberedState === empty) {
                    rememberedState = TooltipState()
                    composerImpl.i0(rememberedState)
                }
                val tooltipState = rememberedState as TooltipState
                composerImpl.p(false)
                var rememberedScope = composerImpl.L()
                if (rememberedScope === empty) {
                    rememberedScope = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
                    composerImpl.i0(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                // (dirty shr 3) and 0xe moves the tooltipText slot (16/32) into TextTooltip's text
                // slot (2/4). 0x1b0 = 0x30 | 0x180 sets both flags of the state and content slots,
                // so TextTooltip runs no check on them and their lower flags count toward its skip
                // test.
                TextTooltip(
                    tooltipText, tooltipState,
                    q0.d_2.d(-532079311, TooltipContent(coroutineScope, iconRes, contentDescription, tooltipState), composerImpl),
                    composerImpl, ((dirty shr 3) and 0xe) or 0x1b0
                )
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.updateScope { c, _ -> IconWithTooltip(iconRes, tooltipText, contentDescription, c, i0.s_2.H(changed or 1)) }
            }
        }

        /**
         * statusBarColorRes must name a colour resource; any other id makes getColor throw
         * Resources.NotFoundException, which is not caught here.
         */
        @JvmStatic
        fun setStatusBarColorRes(activity: N_2, statusBarColorRes: Int) {
            val window = activity.window
            val resources = activity.resources
            window.statusBarColor = resources.getColor(statusBarColorRes, null)
        }

        /**
         * Declared to return Nothing, so each catch branch in parseGlideModule type-checks as an
         * expression that yields no value.
         */
        @JvmStatic
        fun throwInstantiationFailure(moduleClass: Class<*>, cause: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $moduleClass", cause)
        }

        /**
         * Has no parameters besides the composer, so it is skipped only when changed is 0 and A()
         * returns true; any other changed value draws it again.
         */
        @JvmStatic
        fun EmptyImagePlaceholder(composer: m, changed: Int) {
            val composerImpl = composer as i0.r_2
            composerImpl.Z(-630514505)
            if (changed == 0 && composerImpl.A()) {
                composerImpl.R()
            } else {
                val fillModifier = D0_2.c
                // Theme colours are Longs; toULong gives the raw value each Color wraps, and
                // Brush.verticalGradient spreads the two stops from top to bottom over D0_2.c.
                val colors = LocalThemeColors
                // The placeholder fades from the background colour to the lowest contrast one.
                I.b_2.h(
                    composerImpl,
                    fillModifier.background(
                        Brush.verticalGradient(
                            listOf(
                                Color((composerImpl.j(colors) as ThemeColors).baseBg.toULong()),
                                Color((composerImpl.j(colors) as ThemeColors).contrastLowest.toULong())
                            )
                        )
                    )
                )
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.updateScope { c, _ -> EmptyImagePlaceholder(c, i0.s_2.H(changed or 1)) }
            }
        }

        /**
         * Emits a padded clickable row with the text first and the icon after it, both in the
         * theme's contrastHighest colour. The row's modifier chain is built on D0_2.a, and the
         * modifier argument is carried only into the restart lambda.
         */
        @JvmStatic
        fun OptionItem(
            iconRes: Int,
            changed: Int,
            onClick: () -> Unit,
            composer: m,
            text: String,
            modifier: Modifier?
        ) {
            val composerImpl = composer as i0.r_2
            composerImpl.Z(-1727961569)
            // Slot 0 is forced to 6, then text (16/32), iconRes (128/256) and onClick (1024/2048)
            // are checked on every call; the skip under mask 0x493 needs 1170.
            val dirty = changed or 6 or (if (composerImpl.f(text)) 32 else 16) or
                (if (composerImpl.d(iconRes)) 256 else 128) or (if (composerImpl.h(onClick)) 2048 else 1024)
            val currentModifier: Modifier?
            if ((dirty and 0x493) == 1170 && composerImpl.A()) {
                composerImpl.R()
                currentModifier = modifier
            } else {
                val rowModifier = I.b_2.B(
                    I.b_2.z(D0_2.r(D0_2.a, 3), F_2.q(composerImpl, R.dimen.option_item_padding_horizontal), 0.0f, 2), 0.0f,
                    F_2.q(composerImpl, R.dimen.option_item_padding_top), 0.0f, 0.0f, 13
                )
                composerImpl.X(-1905852617)
                val onClickChanged = (dirty and 0x1c00) == 2048
                var onRowClick = composerImpl.L()
                if (onClickChanged || onRowClick === i0.l.a) {
                    onRowClick = { onClick() }
                    composerImpl.i0(onRowClick)
                }
                composerImpl.p(false)
                val clickableModifier = A_2.k(rowModifier, false, null, onRowClick as () -> Unit, 15)
                val rowPolicy = x0_2.a(h_2.f, w0.c_2.j, composerImpl, 6)
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materializedModifier = w0.a_2.c(composerImpl, clickableModifier)
                val nodeFactory = g_2.b
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                s_2.E(g_2.g, composerImpl, rowPolicy)
                s_2.E(g_2.f, composerImpl, localMap)
                s_2.w(composerImpl, compositeKeyHash, g_2.j)
                s_2.A(composerImpl, g_2.k)
                s_2.E(g_2.d, composerImpl, materializedModifier)
                val colors = LocalThemeColors
                val textColor = (composerImpl.j(colors) as ThemeColors).contrastHighest
                val centerVertically = w0.c_2.k
                g6.b_2.d(L0_2(centerVertically), text, textColor, null, 0, 0, composerImpl, dirty and 0x70, 56)
                val companion = o_2.a
                val iconModifier = D0_2.s(companion, 3).then(L0_2(centerVertically))
                // (dirty shr 3) and 0x70 shifts the iconRes slot (128/256) into the callee's
                // second slot (16/32), with 6 added on the first slot.
                X0_2.b(
                    M_2.h0(iconRes, composerImpl, ((dirty shr 3) and 0x70) or 6), null, iconModifier,
                    (composerImpl.j(colors) as ThemeColors).contrastHighest, composerImpl, 48, 0
                )
                composerImpl.p(true)
                // After a full pass the restart lambda gets o_2.a as modifier; after a skip it
                // gets the modifier that was passed in.
                currentModifier = companion
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.updateScope { c, _ -> OptionItem(iconRes, i0.s_2.H(changed or 1), onClick, c, text, currentModifier) }
            }
        }

        /**
         * Draws count dots in a row. Each dot is sized from a dimension resource, clipped to a
         * shape and coloured from color plus a selection flag. A count of zero or less draws no
         * dots, and a selectedIndex outside 0 until count leaves every dot with the unselected
         * flag.
         */
        @JvmStatic
        fun PageIndicator(
            count: Int,
            selectedIndex: Int,
            modifier: Modifier,
            color: Long,
            spacingRes: Int,
            sizeRes: Int,
            shape: Shape?,
            composer: m,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as i0.r_2
            composerImpl.Z(-328685984)
            val dirtyBase = changed or (if (composerImpl.d(count)) 4 else 2) or
                (if (composerImpl.d(selectedIndex)) 32 else 16) or (if (composerImpl.f(modifier)) 256 else 128)
            // Bit 8 of defaults means color was omitted: its slot gets 1024 without a check, and
            // the theme's brandAccent replaces the value in the branch below.
            val colorFlag = if ((defaults and 8) == 0 && composerImpl.e(color)) 2048 else 1024
            var currentColor = color
            var currentSpacingRes = spacingRes
            var currentSizeRes = sizeRes
            val currentShape: Shape?
            if (((dirtyBase or colorFlag or 0x92000) and 0x92493) != 599186 || !composerImpl.A()) {
                composerImpl.T()
                // When bit 0 of changed is set and y() returns false, the shape passed in is kept;
                // otherwise the default branch sets the shape and resources.
                if ((changed and 1) != 0 && !composerImpl.y()) {
                    composerImpl.R()
                    currentShape = shape
                } else {
                    if ((defaults and 8) != 0) {
                        currentColor = (composerImpl.j(LocalThemeColors) as ThemeColors).brandAccent
                    }
                    currentShape = e_2.a
                    currentSpacingRes = R.dimen.page_indicator_spacing
                    currentSizeRes = R.dimen.page_indicator_dot_size
                }
                composerImpl.q()
                val arrangement = h_2.d
                val centerVertically = w0.c_2.k
                val rowModifier = D0_2.r(modifier, 3)
                val rowPolicy = x0_2.a(arrangement, centerVertically, composerImpl, 54)
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materializedModifier = w0.a_2.c(composerImpl, rowModifier)
                val nodeFactory = g_2.b
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                s_2.E(g_2.g, composerImpl, rowPolicy)
                s_2.E(g_2.f, composerImpl, localMap)
                s_2.w(composerImpl, compositeKeyHash, g_2.j)
                s_2.A(composerImpl, g_2.k)
                s_2.E(g_2.d, composerImpl, materializedModifier)
                composerImpl.X(714523629)
                // Spacing and size are resolved again for each dot, and currentShape falls back to
                // e_2.a when it is null.
                for (index in 0 until count) {
                    val spacing = F_2.q(composerImpl, currentSpacingRes)
                    val dotModifier = A0.g_2.b(I.b_2.z(o_2.a, spacing, 0.0f, 2), currentShape ?: e_2.a)
                    // Only the dot at selectedIndex gets true: with count 3 and selectedIndex 1,
                    // the flags run false, true, false.
                    val isSelected = selectedIndex == index
                    I.p_2.a(
                        D0_2.k(
                            A_2.g(dotModifier, t.b(currentColor, bd.s_2.u(isSelected, composerImpl)), D0.A_2.b),
                            F_2.q(composerImpl, currentSizeRes)
                        ),
                        composerImpl, 0
                    )
                }
                composerImpl.p(false)
                composerImpl.p(true)
            } else {
                composerImpl.R()
                currentShape = shape
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // The restart lambda passes the resolved color, resources and shape, so the next
                // pass starts from the values used here rather than the raw arguments; defaults is
                // passed unchanged.
                scope.updateScope { c, _ ->
                    PageIndicator(
                        count, selectedIndex, modifier, currentColor, currentSpacingRes, currentSizeRes, currentShape,
                        c, i0.s_2.H(changed or 1), defaults
                    )
                }
            }
        }

    }

    /**
     * a() and b() from e0 do nothing here and stay open for subclasses to override.
     */
    override fun a() {}

    override fun b() {}

    /**
     * Nothing in this class calls the abstract hooks below. Each subclass supplies the
     * measurements (margins, viewport, scroll range and offset, view offset, parent height) and
     * the drag, fling and snap decisions for its own layout.
     */
    abstract fun getMarginBottom(layoutParams: ViewGroup.MarginLayoutParams): Int

    abstract fun getScrollFraction(offsetY: Int): Float

    abstract fun getMarginTop(layoutParams: ViewGroup.MarginLayoutParams): Int

    abstract fun getViewportSize(): Int

    abstract fun getMaxScroll(): Int

    abstract fun getScrollRange(): Int

    abstract fun getScrollOffset(): Int

    abstract fun getViewOffset(view: View): Int

    abstract fun getParentHeight(parent: CoordinatorLayout): Int

    abstract fun getScrollDirection(): Int

    abstract fun shouldFling(velocityY: Float): Boolean

    abstract fun canDragView(view: View): Boolean

    abstract fun isFlingAccepted(velocityX: Float, velocityY: Float): Boolean

    abstract fun shouldSnapTo(view: View, velocityY: Float): Boolean

    /**
     * These setters pair with getMarginTop and getMarginBottom above; setMargins takes only left
     * and top values.
     */
    abstract fun setMarginTop(layoutParams: ViewGroup.MarginLayoutParams, marginTop: Int)

    abstract fun setMargins(layoutParams: ViewGroup.MarginLayoutParams, left: Int, top: Int)
}
