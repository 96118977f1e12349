/*
 * Gathers static helpers in one object: key-event routing for activities and dialogs, number
 * rounding and formatting, duration conversion, immutable list and map copies, Kotlin reflection
 * helpers for function types, an annotation proxy, and Compose pieces for program details, a slide
 * bar, option rows and radio groups. dispatchKeyEvent falls back to trackKeyEvent, which keeps
 * per-view state in a view tag below API 28, and it caches its reflective lookups in the object's
 * four fields. The function-type helpers share getContextParameterCount and getFunctionClassKind,
 * and they read a type's arguments in a fixed order: context types, an optional receiver, the
 * value parameters, and the return type last. Each composable here ends by handing a restart
 * lambda to the scope from r(), passing changed or 1 through i0.s_2.H.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.compose.helpers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.util.SparseArray
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.navigation2.RadioButtonWithSubtitleData
import app.navigation2.RadioButtonWithSubtitleGroupData
import com.ldf.tele7.R
import i0.*
import programinfo.ProgramInfo
import app.theme.ThemeColors
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppTypography
import theme.LocalThemeColors
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.State
import androidx.constraintlayout.compose.createId
import androidx.core.view.KeyEventDispatcher
import androidx.navigation.NavArgument
import app.catalog3.ImageOrientation
import detail.DetailProgramImage
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Collections

object ComposeHelpers {

    /**
     * Set after the first search for onMenuKeyEvent, whether or not it found the method, so
     * getMethod runs at most once in the process; the method in actionBarMenuKeyMethod is then
     * reused for every later action bar, whatever its class.
     */
    @JvmField
    var actionBarMenuKeyLookedUp = false

    /**
     * onMenuKeyEvent as found on the class of the first action bar that saw a menu key, or null
     * when that class had none; a null here stays null, because the search is never repeated.
     */
    @JvmField
    var actionBarMenuKeyMethod: Method? = null

    /**
     * Same once-only flag as above, for the search of the Dialog key listener field.
     */
    @JvmField
    var dialogKeyListenerLookedUp = false

    /**
     * Dialog's declared mOnKeyListener field, already made accessible, or null when the search
     * failed; every Dialog callback is read through it.
     */
    @JvmField
    var dialogKeyListenerField: Field? = null

    /**
     * Returns true when some step consumed the event. A null component yields false without
     * touching view, callback or event. From API 28 the component's superDispatchKeyEvent alone
     * decides. Below that, the callback's type picks one of three paths: an Activity, a Dialog, or
     * anything else, where only the view's unhandled-key pass and then the component are tried.
     */
    @JvmStatic
    fun dispatchKeyEvent(component: KeyEventDispatcher.Component?, view: View?, callback: Window.Callback?, event: KeyEvent): Boolean {
        var handled = false
        if (component != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return component.superDispatchKeyEvent(event)
            }
            if (callback is Activity) {
                // onUserInteraction is called for every key event on the activity path, before any
                // step can consume it.
                callback.onUserInteraction()
                val window = callback.window
                // Only the menu key on a window with an action bar is offered to
                // onMenuKeyEvent.
                if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    val actionBar = callback.actionBar
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        if (!actionBarMenuKeyLookedUp) {
                            try {
                                actionBarMenuKeyMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (e: NoSuchMethodException) {
                                // The action bar has no menu key handler
                            }
                            // The flag is set even when getMethod threw, so a class without the
                            // method is never searched again.
                            actionBarMenuKeyLookedUp = true
                        }
                        val method = actionBarMenuKeyMethod
                        if (method != null) {
                            try {
                                // Invoked on the current action bar with the event. A null return
                                // leaves handled false, and both reflection failures below are
                                // swallowed the same way, so the event goes on to the window.
                                val result = method.invoke(actionBar, event)
                                if (result != null) {
                                    handled = result as Boolean
                                }
                            } catch (e: IllegalAccessException) {
                                // Treated as not handled
                            } catch (e: InvocationTargetException) {
                                // Treated as not handled
                            }
                        }
                        if (handled) {
                            return true
                        }
                    }
                }
                // Order matters: the window comes first, then the unhandled-key pass on the decor view, and only
                // then KeyEvent.dispatch with the activity as receiver. Any step that consumes the
                // event ends in true.
                if (!window.superDispatchKeyEvent(event)) {
                    val decorView = window.decorView
                    if (!trackKeyEvent(decorView, event)) {
                        // dispatch gets the activity both as the KeyEvent.Callback and as the
                        // target, with the decor view's dispatcher state to track down and up
                        // pairs; its result becomes the method's result.
                        return event.dispatch(callback, decorView?.keyDispatcherState, callback)
                    }
                }
                // Also reached at once when the window consumed the event, in which case the
                // unhandled-key pass never runs.
                return true
            }
            if (callback is Dialog) {
                if (!dialogKeyListenerLookedUp) {
                    try {
                        // Looked up on Dialog itself rather than on the callback's class, so every
                        // subclass reads the same base field.
                        val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        dialogKeyListenerField = field
                        field.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                        // The dialog has no key listener field
                    }
                    dialogKeyListenerLookedUp = true
                }
                val field = dialogKeyListenerField
                // A missing field and an access failure both lead to no listener, and the event
                // goes to the window as if none were set.
                val listener: DialogInterface.OnKeyListener? = if (field != null) {
                    try {
                        field.get(callback) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }
                // A listener that returns true consumes the event, and the window is never asked.
                if (listener == null || !listener.onKey(callback, event.keyCode, event)) {
                    // A Dialog on this path must have a window; !! throws NullPointerException
                    // otherwise.
                    val window = callback.window!!
                    if (!window.superDispatchKeyEvent(event)) {
                        val decorView = window.decorView
                        if (!trackKeyEvent(decorView, event)) {
                            return event.dispatch(callback, decorView?.keyDispatcherState, callback)
                        }
                    }
                }
                return true
            }
            // && binds tighter than ||, so component.superDispatchKeyEvent runs whenever view is
            // null or the unhandled-key pass returns false.
            if (view != null && trackKeyEvent(view, event) || component.superDispatchKeyEvent(event)) {
                return true
            }
        }
        // Reached when component is null, or on the generic path when neither the view pass nor
        // the component took the event.
        return false
    }

    /**
     * Scales by the context's display metrics through applyDimension; since toInt cuts toward
     * zero, negative inputs also move toward zero, as -10 dp at density 2.625 gives -26.
     */
    @JvmStatic
    fun dpToPx(context: Context, value: Int): Int {
        // toInt truncates: 10 dp at density 2.625 is 26.25, which becomes 26.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()
    }

    @JvmStatic
    fun charsEqualIgnoreCase(a: Char, b: Char, ignoreCase: Boolean): Boolean {
        // Identical chars match even when ignoreCase is false; only unequal pairs go on to case
        // folding.
        if (a == b) {
            return true
        }
        if (!ignoreCase) {
            return false
        }
        // 'a' and 'A' both fold to 'A' here and match at the first comparison on the next lines.
        val upperA = Character.toUpperCase(a)
        val upperB = Character.toUpperCase(b)
        // The second test, lower-casing both upper forms, also counts pairs whose upper forms
        // differ but that share a lower-case form.
        return upperA == upperB || Character.toLowerCase(upperA) == Character.toLowerCase(upperB)
    }

    /**
     * Reads the value of the parameterName annotation on the type and returns it as an identifier
     * Name.
     */
    @JvmStatic
    fun getJvmNameValue(type: KotlinType): Name? {
        val annotation = type.annotations.findAnnotation(StandardNames.FqNames.parameterName)
        if (annotation != null) {
            // singleOrNull gives null when the annotation carries no value or more than one, so
            // those cases also end in null.
            val value = annotation.allValueArguments.values.singleOrNull()
            val stringValue: ConstantValue<*>? = if (value is StringValue) value else null
            if (stringValue != null) {
                var name = stringValue.value as String?
                if (name != null) {
                    // Returns null when the annotation is absent, when its first value is not a
                    // StringValue, or when the name is no valid identifier.
                    if (!Name.isValidIdentifier(name)) {
                        name = null
                    }
                    if (name != null) {
                        return Name.identifier(name)
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun readClassId(nameResolver: NameResolver, index: Int): ClassId {
        // The qualified name and the local-class flag both come from the same resolver index;
        // ReflectInternals.classIdFromString builds the id from the two.
        return ReflectInternals.classIdFromString(nameResolver.getQualifiedClassName(index), nameResolver.isLocalClassName(index))
    }

    /**
     * Turns a solid-color drawable into a color list: a ColorDrawable becomes a one-color list of
     * its current color, while null and other drawable types give null.
     */
    @JvmStatic
    fun toColorStateList(drawable: Drawable?): ColorStateList? {
        if (drawable is ColorDrawable) {
            return ColorStateList.valueOf(drawable.color)
        }
        // The API check runs first, so ColorStateListDrawable, which exists from API 29, is only
        // tested where the platform has it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
            return drawable.colorStateList
        }
        return null
    }

    @JvmStatic
    fun getContextParameterTypes(type: KotlinType): List<*> {
        isFunctionType(type)
        // The count comes from the contextFunctionTypeParams annotation; a type without that
        // annotation counts 0.
        val contextParameterCount = getContextParameterCount(type)
        if (contextParameterCount == 0) {
            return emptyList<Any?>()
        }
        // The first count type arguments are the context parameters. A count of 0 returns an empty list
        // without reading the arguments.
        val projections = type.arguments.subList(0, contextParameterCount) as Iterable<*>
        // subList always yields a Collection, so the list is sized to the count; 10 is only a
        // fallback for other iterables.
        val list = ArrayList<Any?>(if (projections is Collection<*>) projections.size else 10)
        for (projection in projections) {
            // Only each projection's type is kept, so the result holds KotlinType values without
            // their projection variance.
            list.add((projection as TypeProjection).type)
        }
        return list
    }

    @JvmStatic
    fun getFunctionClassKind(descriptor: ClassifierDescriptor): FunctionTypeKind? {
        // Only class descriptors under the kotlin package qualify; type parameters and classes
        // elsewhere give null.
        if (descriptor is ClassDescriptor && KotlinBuiltIns.isUnderKotlinPackage(descriptor)) {
            val fqName = DescriptorUtilsKt.getFqNameUnsafe(descriptor)
            // Only safe names that are non-empty are looked up, by short name and
            // parent package together.
            if (fqName.isSafe && !fqName.asString().isEmpty()) {
                // For kotlin.Function2 the short name is Function2 and the package is kotlin; the
                // lookup returns the kind together with an arity, and only the kind is passed
                // back.
                val shortName = fqName.shortName().asString()
                val packageName = fqName.parent().toSafe()
                val kindWithArity = ReflectInternals.defaultFunctionTypeKinds().getFunctionalClassKindWithArity(packageName, shortName)
                if (kindWithArity != null) {
                    return kindWithArity.kind
                }
            }
        }
        return null
    }

    /**
     * Picks the first image whose orientation is the very same object as key. Every element up to
     * the match is cast to DetailProgramImage, so a foreign element there throws
     * ClassCastException. An empty list returns null.
     */
    @JvmStatic
    fun findItemByKey(items: List<*>, key: ImageOrientation): DetailProgramImage? {
        var found: Any? = null
        for (element in items) {
            // === compares identity, not equals, so an equal but distinct orientation object does
            // not match.
            if ((element as DetailProgramImage).orientation === key) {
                found = element
                break
            }
        }
        // With no match the result is the first item.
        val item = found as DetailProgramImage?
        if (item == null) {
            return items.firstOrNull() as DetailProgramImage?
        }
        return item
    }

    @JvmStatic
    fun readClassName(nameResolver: NameResolver, index: Int): Name {
        // Name.guessByFirstCharacter makes a special name when the string starts with '<' and an
        // identifier otherwise.
        return Name.guessByFirstCharacter(nameResolver.getString(index))
    }

    /**
     * Returns the receiver type of an extension function type, or null when the
     * extensionFunctionType annotation is absent. The receiver sits right after the context
     * parameters: with two context parameters it is arguments[2], with none arguments[0].
     */
    @JvmStatic
    fun getExtensionReceiverType(type: KotlinType): KotlinType? {
        isFunctionType(type)
        if (type.annotations.findAnnotation(StandardNames.FqNames.extensionFunctionType) != null) {
            val contextParameterCount = getContextParameterCount(type)
            return (type.arguments[contextParameterCount] as TypeProjection).type
        }
        return null
    }

    /**
     * Returns the value-parameter projections, skipping contexts and receiver and dropping the
     * last argument, the return type. For context C, receiver R, parameters A and B and return T,
     * the arguments are [C, R, A, B, T] and subList(2, 4) gives [A, B]. The result is a view on
     * arguments, not a copy.
     */
    @JvmStatic
    fun getValueParametersWithoutReceiver(type: KotlinType): List<*> {
        isFunctionType(type)
        val arguments = type.arguments
        val contextParameterCount = getContextParameterCount(type)
        // The receiver is skipped only when the type is a plain or suspend function type and also
        // carries the extensionFunctionType annotation.
        val receiverCount = if (isFunctionType(type) && type.annotations.findAnnotation(StandardNames.FqNames.extensionFunctionType) != null) 1 else 0
        return arguments.subList(receiverCount + contextParameterCount, arguments.size - 1)
    }

    /**
     * Returns the five bits starting at shift, a value from 0 to 31: 100 with shift 2 gives 25,
     * and -1 with shift 3 gives 31, since the mask drops the sign bits that shr keeps.
     */
    @JvmStatic
    fun extractBits(value: Int, shift: Int): Int {
        return value shr shift and 0x1f
    }

    /**
     * True only for the plain and the suspend function kinds; any other kind, a null kind or a
     * type without a declaration descriptor gives false.
     */
    @JvmStatic
    fun isFunctionType(type: KotlinType): Boolean {
        val descriptor = type.constructor.declarationDescriptor
        if (descriptor != null) {
            val kind = getFunctionClassKind(descriptor)
            if (kind == FunctionTypeKind.Function.INSTANCE || kind == FunctionTypeKind.SuspendFunction.INSTANCE) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun hasInputType(text: EditText): Boolean {
        // An inputType of 0 is InputType.TYPE_NULL; any other value counts as having an input
        // type.
        return text.inputType != 0
    }

    @JvmStatic
    fun isSuspendFunctionType(type: KotlinType): Boolean {
        val descriptor = type.constructor.declarationDescriptor
        // A type without a declaration descriptor compares null with the suspend kind and so gives
        // false.
        return (if (descriptor != null) getFunctionClassKind(descriptor) else null) == FunctionTypeKind.SuspendFunction.INSTANCE
    }

    @JvmStatic
    fun isWhitespaceOrSpace(c: Char): Boolean {
        // isSpaceChar adds Unicode space separators such as the no-break space U+00A0, which
        // isWhitespace leaves out, while isWhitespace adds controls such as tab and newline.
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    /**
     * Returns, in the map's order, the keys of required navigation arguments that predicate
     * accepts. The first pass copies the qualifying entries into a new LinkedHashMap; the second
     * hands each kept key to predicate and casts its result to Boolean.
     */
    @JvmStatic
    fun filterRequiredKeys(map: LinkedHashMap<*, *>, predicate: Cc.l): ArrayList<Any?> {
        val required = LinkedHashMap<Any?, Any?>()
        // Keeps entries with a non-null argument that is neither nullable nor defaulted, in map order. Keys
        // reach predicate cast to String, so a non-String key throws ClassCastException.
        for (entry in map.entries) {
            // A null value is skipped; a value of any type other than NavArgument throws
            // ClassCastException.
            val value = entry.value as NavArgument?
            if (value != null && !value.isNullable && !value.isDefaultValuePresent) {
                required[entry.key] = entry.value
            }
        }
        val result = ArrayList<Any?>()
        for (key in required.keys) {
            if (predicate.invoke(key as String) as Boolean) {
                result.add(key)
            }
        }
        return result
    }

    /**
     * Reads the reader to its end in 8192-char chunks and returns all of the text; the reader is
     * not closed here, and an IOException from read propagates to the caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readAllText(reader: Reader): String {
        val writer = StringWriter()
        val buffer = CharArray(8192)
        var read = reader.read(buffer)
        // read returns -1 only at the end, so the loop stops there; a read of 0 chars just repeats
        // the call.
        while (read >= 0) {
            writer.write(buffer, 0, read)
            read = reader.read(buffer)
        }
        return writer.toString()
    }

    @JvmStatic
    fun recordLookup(lookupTracker: LookupTracker, from: LookupLocation, scopeOwner: PackageFragmentDescriptor, name: Name) {
        scopeOwner.fqName.asString()
        name.asString()
    }

    /**
     * Returns the measure policy and the remeasure block for a constraint layout with an inline
     * scope. The ConstraintSetForInlineDsl is built when L() returns i0.l.a and reused afterwards;
     * the policy and block are rebuilt when f(key) returns true or nothing was stored before.
     */
    @JvmStatic
    fun rememberMeasurer(scope: ConstraintLayoutScope, remeasureRequesterState: MutableState<Boolean>, measurer: Measurer, composer: i0.m): oc.l {
        val composerImpl = composer as i0.r_2
        composerImpl.Y(-441911751)
        composerImpl.Y(-3687241)
        var constraintSetSlot = composerImpl.L()
        val empty = i0.l.a
        // The set is built from the first scope seen and kept; a different scope on a later call
        // does not replace it.
        if (constraintSetSlot === empty) {
            constraintSetSlot = ConstraintSetForInlineDsl(scope)
            composerImpl.i0(constraintSetSlot)
        }
        composerImpl.p(false)
        val constraintSet = constraintSetSlot as ConstraintSetForInlineDsl
        // The same key value also goes to performMeasure as its last argument, so both uses change
        // together.
        val key: Int = 257
        composerImpl.Y(-3686930)
        val changed = composerImpl.f(key)
        var pairSlot = composerImpl.L()
        if (changed || pairSlot === empty) {
            // The policy reads the remeasure state, so flipping it measures the layout again.
            val measurePolicy = MeasurePolicy { measurables, constraints ->
                remeasureRequesterState.value
                // performMeasure solves the constraint set against the incoming constraints and
                // layout direction; the size it returns becomes the layout's size, and
                // performLayout places the measurables.
                val size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, key)
                layout(size.width, size.height) { with(measurer) { performLayout(measurables) } }
            }
            // The helpers changed: the state is flipped and the set is marked dirty.
            val block: () -> Unit = {
                remeasureRequesterState.value = !remeasureRequesterState.value
                constraintSet.knownDirty = true
            }
            pairSlot = oc.l(measurePolicy, block)
            composerImpl.i0(pairSlot)
        }
        composerImpl.p(false)
        val pair = pairSlot as oc.l
        composerImpl.p(false)
        return pair
    }

    /**
     * Rounds half toward positive infinity as Math.round does, so 2.5 gives 3 and -2.5 gives -2;
     * NaN throws, and values past the Int range clamp to its ends.
     */
    @JvmStatic
    fun roundDoubleToInt(d: Double): Int {
        if (d.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        // The bounds are Int.MAX_VALUE and Int.MIN_VALUE as doubles: 3.0E9 returns Int.MAX_VALUE,
        // while 2147483647.4 passes on and rounds to that same value.
        if (d > 2.147483647E9) {
            return Int.MAX_VALUE
        }
        if (d < -2.147483648E9) {
            return Int.MIN_VALUE
        }
        return Math.round(d).toInt()
    }

    @JvmStatic
    fun roundFloatToInt(f: Float): Int {
        if (f.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        // Math.round(float) saturates at the Int bounds by itself, so only NaN needs a check here.
        return Math.round(f)
    }

    @JvmStatic
    fun roundDoubleToLong(d: Double): Long {
        if (d.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        // Math.round(double) saturates at the Long bounds; only NaN is rejected.
        return Math.round(d)
    }

    /**
     * Queues runnable on the context's main looper through a new Handler; it runs later, even when
     * called on the main thread. A null context drops the runnable without notice.
     */
    @JvmStatic
    fun postToMainThread(context: Context?, runnable: Runnable) {
        if (context != null) {
            Handler(context.mainLooper).post(runnable)
        }
    }

    @JvmStatic
    fun updateElevationOffset(view: View, drawable: MaterialShapeDrawable) {
        // Nothing happens unless the drawable's elevation overlay is enabled.
        if (drawable.isElevationOverlayEnabled) {
            var parent = view.parent
            var elevation = 0.0f
            // The walk stops at the first parent that is not a View, so only View ancestors count
            // and the view's own elevation is left out; parents at 4 and 2 give 6.
            while (parent is View) {
                elevation += parent.elevation
                parent = parent.parent
            }
            // The drawable is updated only when the sum differs from the stored value.
            if (drawable.parentAbsoluteElevation != elevation) {
                drawable.parentAbsoluteElevation = elevation
            }
        }
    }

    /**
     * Returns an unmodifiable snapshot: empty input gets the empty list, one element a
     * singletonList, more a copy, so later changes to the input do not show through.
     */
    @JvmStatic
    fun toImmutableList(list: ArrayList<*>): List<*> {
        val size = list.size
        if (size != 0) {
            if (size != 1) {
                return Collections.unmodifiableList(ArrayList<Any?>(list))
            }
            // The singletonList holds the one element itself.
            return Collections.singletonList(list.first())
        }
        return emptyList<Any?>()
    }

    /**
     * Same three cases as toImmutableList: the empty map, a singletonMap for one entry, otherwise
     * an unmodifiable LinkedHashMap copy.
     */
    @JvmStatic
    fun toImmutableMap(map: Map<*, *>): Map<*, *> {
        val size = map.size
        if (size != 0) {
            if (size != 1) {
                // The copy keeps the input's iteration order. Empty input returns an empty map.
                return Collections.unmodifiableMap(LinkedHashMap<Any?, Any?>(map))
            }
            val entry = map.entries.first() as Map.Entry<*, *>
            return Collections.singletonMap(entry.key, entry.value)
        }
        return emptyMap<Any?, Any?>()
    }

    /**
     * Bold title text. changed carries three bits per parameter: modifier in bits 1-3, text 4-6,
     * color 7-9, maxLines 10-12, with bit 0 apart. When a group arrives as 0, f, e or d fills it
     * with 4, 32, 256 or 2048 if they return true, otherwise 2, 16, 128 or 1024; text and color
     * are asked every time.
     */
    @JvmStatic
    fun TitleText(modifier: Modifier, text: String, color: Long, maxLines: Int, composer: i0.m, changed: Int, defaults: Int) {
        var lines = maxLines
        val composerImpl = composer as i0.r_2
        composerImpl.Z(177996027)
        var dirty = (if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed) or
                (if (composerImpl.f(text)) 32 else 16) or (if (composerImpl.e(color)) 256 else 128)
        val maxLinesDefault = defaults and 8
        if (maxLinesDefault != 0) {
            // A defaulted maxLines sets both bits of 0xc00, so d is never asked and the group
            // counts as unchanged in the test below.
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.d(lines)) 2048 else 1024)
        }
        // 0x493 picks bit 0 and the low bit of each group; 1170 is 2 + 16 + 128 + 1024, every
        // group unchanged with bit 0 clear. With changed 0, nothing reporting true and maxLines
        // defaulted, dirty is 0xC92 and the test holds, so R() runs when A() is true.
        if ((dirty and 0x493) == 1170 && composerImpl.A()) {
            composerImpl.R()
        } else {
            if (maxLinesDefault != 0) {
                lines = Int.MAX_VALUE
            }
            // Unlimited lines pass 1 in that argument, any limit passes 2.
            val overflow = if (lines == Int.MAX_VALUE) 1 else 2
            // The shifts reorder the groups to the argument order text, modifier, color: text bits
            // 4-6 move to 1-3, modifier bits 1-3 move to 4-6, color stays at 7-9, so a text group
            // of 32 becomes 4. The maxLines bits go alone in the next mask.
            app.ui.compose3.P3_2.b(text, modifier, color, 0L, 0L, null, null, 0L, overflow, false, lines, 0, null,
                (composerImpl.j(LocalAppTypography) as AppTypography).titleStyle, composerImpl,
                (dirty shr 3 and 0xe) or (dirty shl 3 and 0x70) or (dirty and 0x380), dirty and 0x1c00, 55288)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            // The restart lambda carries lines, which after a defaulted run is already
            // Int.MAX_VALUE, together with the same defaults.
            scope.updateScope { c, _ -> TitleText(modifier, text, color, lines, c, i0.s_2.H(changed or 1), defaults) }
        }
    }

    /**
     * Formats to one decimal place: factor is 10, the scaled value is cut by toInt and raised by
     * one when the remainder is at least 0.5, then divided back and printed by Float.toString.
     * 1.25 gives 12.5, cut to 12, raised to 13, and prints "1.3"; 3 prints "3.0".
     */
    @JvmStatic
    fun formatFloat(value: Float): String {
        // NaN and the two infinities get fixed strings before any arithmetic is done.
        if (value.isNaN()) {
            return "NaN"
        }
        if (value.isInfinite()) {
            if (value < 0.0f) {
                return "-Infinity"
            }
            return "Infinity"
        }
        val decimals = Math.max(1, 0)
        val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
        val scaled = value * factor
        val truncated = scaled.toInt()
        // For negative input the remainder is never positive, so the value is cut toward zero:
        // -1.26 gives -12.6, cut to -12, and prints "-1.2".
        val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
        if (decimals > 0) {
            return rounded.toString()
        }
        return rounded.toInt().toString()
    }

    /**
     * Subtitle text in the plain label style. Every parameter is asked through f or e whatever
     * changed says, and the groups are reordered for the text call exactly as in TitleText.
     */
    @JvmStatic
    fun SubtitleText(modifier: Modifier, text: String, color: Long, composer: i0.m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-475620996)
        val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or (if (composerImpl.f(text)) 32 else 16) or
                (if (composerImpl.e(color)) 256 else 128)
        // 0x93 masks bit 0 and the low bits of the three groups; 146 is 2 + 16 + 128, all three
        // unchanged.
        if ((dirty and 0x93) == 146 && composerImpl.A()) {
            composerImpl.R()
        } else {
            app.ui.compose3.P3_2.b(text, modifier, color, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composerImpl.j(LocalAppTypography) as AppTypography).subtitleStyle, composerImpl,
                (dirty shr 3 and 0xe) or (dirty shl 3 and 0x70) or (dirty and 0x380), 0, 65528)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> SubtitleText(modifier, text, color, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Program detail column: full width on the theme's base background, horizontal padding from
     * detail_padding_horizontal with 42 above, holding the bold title and, after a 14 spacer,
     * DetailInfoContent.
     */
    @JvmStatic
    fun DetailSection(info: ProgramInfo, composer: i0.m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(1631660927)
        val dirty = (if (composerImpl.f(info)) 4 else 2) or changed
        // Only info is tracked: 2 in the low bits with bit 0 clear lets R() take the place of the
        // body when A() is true.
        if ((dirty and 3) == 2 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val horizontalPadding = app.ui.common.F_2.q(composerImpl, R.dimen.detail_padding_horizontal)
            val fillMaxWidth = I.D0_2.a
            val fullWidth = I.D0_2.r(fillMaxWidth, 3)
            val colorsLocal = LocalThemeColors
            val modifier = I.b_2.B(C.A_2.g(fullWidth, (composerImpl.j(colorsLocal) as ThemeColors).baseBg, D0.A_2.b),
                horizontalPadding, 42f, horizontalPadding, 0.0f, 8)
            val columnPolicy = I.x_2.a(I.h_2.c, w0.c_2.m, composerImpl, 0)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = w0.a_2.c(composerImpl, modifier)
            val nodeFactory = W0.g_2.b
            // Each layout in this file runs this same sequence, from b0 and the branch on S
            // through the five setter calls, before its children, and ends it with p(true) after
            // them.
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            i0.s_2.E(W0.g_2.g, composerImpl, columnPolicy)
            i0.s_2.E(W0.g_2.f, composerImpl, localMap)
            i0.s_2.w(composerImpl, compositeKeyHash, W0.g_2.j)
            i0.s_2.A(composerImpl, W0.g_2.k)
            i0.s_2.E(W0.g_2.d, composerImpl, materialized)
            app.ui.compose3.P3_2.b(info.title, I.D0_2.r(fillMaxWidth, 3), (composerImpl.j(colorsLocal) as ThemeColors).contrastHighest,
                0L, 0L, null, null, 0L, 1, true, Int.MAX_VALUE, 1, null,
                (composerImpl.j(LocalAppTypography) as AppTypography).titleStyle, composerImpl, 0, 0, 0)
            I.b_2.h(composerImpl, I.D0_2.c(fillMaxWidth, 14f))
            // dirty and 0xe passes on only info's group, so the child receives the same verdict on
            // info.
            DetailInfoContent(info, composerImpl, dirty and 0xe)
            composerImpl.p(true)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> DetailSection(info, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Shows the detail rows in order: synopsis, cast, broadcast date, channel and age rating. Each
     * row but synopsis has a 10 spacer above it, so a missing synopsis still leaves a gap above
     * cast, and the broadcast date gets its spacer even when it is the first row. A null synopsis,
     * cast, channel or age rating drops that row.
     */
    @JvmStatic
    fun DetailInfoContent(info: ProgramInfo, composer: i0.m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(699518188)
        if ((((if (composerImpl.f(info)) 4 else 2) or changed) and 3) == 2 && composerImpl.A()) {
            composerImpl.R()
        } else {
            // The conditional rows for synopsis, cast and channel each sit between an X call with
            // its own key and p(false); the age-rating row has no such pair.
            composerImpl.X(-1686763338)
            if (info.synopsis != null) {
                HelperCalls.infoRow(null, bd.H_2.E(composerImpl, R.string.detail_program_synopsis), info.synopsis, composerImpl)
            }
            composerImpl.p(false)
            composerImpl.X(-1686756010)
            if (info.cast != null) {
                I.b_2.h(composerImpl, I.D0_2.c(I.D0_2.a, 10f))
                HelperCalls.infoRow(null, bd.H_2.E(composerImpl, R.string.detail_program_cast), info.cast, composerImpl)
            }
            composerImpl.p(false)
            val fillMaxWidth = I.D0_2.a
            val spacing = 10f
            I.b_2.h(composerImpl, I.D0_2.c(fillMaxWidth, spacing))
            HelperCalls.infoRow(null, bd.H_2.E(composerImpl, R.string.detail_program_broadcast_date), info.broadcastDate, composerImpl)
            composerImpl.X(-1686736496)
            if (info.channel != null) {
                I.b_2.h(composerImpl, I.D0_2.c(fillMaxWidth, spacing))
                HelperCalls.infoRow(null, bd.H_2.E(composerImpl, R.string.detail_program_channel), info.channel, composerImpl)
            }
            composerImpl.p(false)
            if (info.ageRating != null) {
                I.b_2.h(composerImpl, I.D0_2.c(fillMaxWidth, spacing))
                HelperCalls.infoRow(null, bd.H_2.E(composerImpl, R.string.detail_program_era_pegi), info.ageRating, composerImpl)
            }
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> DetailInfoContent(info, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * A row holding a back icon, SlideSelector and a forward icon, on a transparent background,
     * with its height and paddings from the slide_change_bar dimens.
     */
    @JvmStatic
    fun SlideChangeBar(modifier: Modifier?, onSlideChanged: Cc.l, composer: i0.m, changed: Int) {
        var currentModifier = modifier
        val alignEnd = w0.c_2.k
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1227619908)
        // Nothing is asked through f or h here; changed or 6 fills the modifier group, so whether
        // R() replaces the body depends on the bits of changed alone.
        if (((changed or 6) and 0x93) == 146 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val background = C.A_2.g(I.D0_2.c(I.D0_2.a, app.ui.common.F_2.q(composerImpl, R.dimen.slide_change_bar_height)),
                (composerImpl.j(LocalThemeColors) as ThemeColors).transparent, D0.A_2.b)
            val startPadding = app.ui.common.F_2.q(composerImpl, R.dimen.slide_change_bar_padding_horizontal)
            val endPadding = app.ui.common.F_2.q(composerImpl, R.dimen.slide_change_bar_padding_horizontal)
            val padded = I.b_2.A(background, startPadding, app.ui.common.F_2.q(composerImpl, R.dimen.slide_change_bar_padding_vertical), endPadding,
                app.ui.common.F_2.q(composerImpl, R.dimen.slide_change_bar_padding_vertical))
            val rowPolicy = I.x0_2.a(I.h_2.g, w0.c_2.j, composerImpl, 6)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = w0.a_2.c(composerImpl, padded)
            val nodeFactory = W0.g_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            i0.s_2.E(W0.g_2.g, composerImpl, rowPolicy)
            i0.s_2.E(W0.g_2.f, composerImpl, localMap)
            i0.s_2.w(composerImpl, compositeKeyHash, W0.g_2.j)
            i0.s_2.A(composerImpl, W0.g_2.k)
            i0.s_2.E(W0.g_2.d, composerImpl, materialized)
            val lowIcon = bd.s_2.N(R.drawable.button_back, composerImpl, 0)
            val lowDescription = bd.H_2.E(composerImpl, R.string.assistive_audio_slide_low)
            val iconTint = D0.t.g
            // The body never reads modifier. Both icons use w0.o_2.a, and that value is what
            // the restart receives after the body ran.
            currentModifier = w0.o_2.a
            app.ui.compose3.X0_2.a(lowIcon, lowDescription, I.D0_2.t(currentModifier, 3).then(I.L0_2(alignEnd)), iconTint, composerImpl, 3080, 0)
            // 54 marks the row scope and the constant 10 as static; the callback's bits are
            // onSlideChanged's own (bits 4-6 of changed, moved to 7-9), so SlideSelector checks a
            // callback whose state the caller left open and rebuilds its finished callback when
            // it is new.
            SlideSelector(onSlideChanged, composerImpl, 54 or ((changed shl 3) and 0x380))
            app.ui.compose3.X0_2.a(bd.s_2.N(R.drawable.button_forward, composerImpl, 0),
                bd.H_2.E(composerImpl, R.string.assistive_audio_slide_high),
                I.D0_2.t(currentModifier, 3).then(I.L0_2(alignEnd)), iconTint, composerImpl, 3080, 0)
            composerImpl.p(true)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> SlideChangeBar(currentModifier, onSlideChanged, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Slider whose value lives in a float state that starts at 10 and outlives recomposition;
     * dragging writes the state, and letting go calls onSlideChanged with the value reached.
     */
    @JvmStatic
    fun SlideSelector(onSlideChanged: Cc.l, composer: i0.m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1219656381)
        val rowScope = I.B0_2.a
        var dirty: Int
        // Three groups are checked: the row scope in bits 1-3, the constant 10 in bits 4-6 and
        // onSlideChanged in bits 7-9; each is asked only when the caller left its group at 0, the
        // callback through h.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.f(rowScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.d(10)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.h(onSlideChanged)) 256 else 128)
        }
        if ((dirty and 0x93) == 146 && composerImpl.A()) {
            composerImpl.R()
        } else {
            composerImpl.X(-412171306)
            var stateSlot = composerImpl.L()
            val empty = i0.l.a
            if (stateSlot === empty) {
                // The start value 10 is fixed here, whatever the range resources hold.
                stateSlot = mutableFloatStateOf(10f)
                composerImpl.i0(stateSlot)
            }
            val sliderState = stateSlot as MutableFloatState
            composerImpl.X(-412168975)
            var interactionSlot = composerImpl.L()
            if (interactionSlot === empty) {
                interactionSlot = MutableInteractionSource()
                composerImpl.i0(interactionSlot)
            }
            composerImpl.p(false)
            val interactionSource = interactionSlot as MutableInteractionSource
            composerImpl.p(false)
            composerImpl.X(-180890580)
            val colorsLocal = LocalThemeColors
            val thumbColor = (composerImpl.j(colorsLocal) as ThemeColors).contrastHighest
            val inactiveTrackColor = (composerImpl.j(colorsLocal) as ThemeColors).contrastNeutral
            val inactiveTickColor = (composerImpl.j(colorsLocal) as ThemeColors).contrastNeutral
            val activeTrackColor = (composerImpl.j(colorsLocal) as ThemeColors).brandAccent
            val activeTickColor = (composerImpl.j(colorsLocal) as ThemeColors).brandAccent
            val thumbSize = 5f
            // The ticks share the track colors: both active parts use the brand accent, both
            // inactive ones contrast neutral.
            val sliderColors = HelperCalls.sliderColors(thumbColor, activeTrackColor, inactiveTrackColor, activeTickColor, inactiveTickColor, composerImpl)
            composerImpl.p(false)
            val modifier = I.b_2.B(I.k0_2(1.0f, true), app.ui.common.F_2.q(composerImpl, R.dimen.slide_selector_padding_horizontal), 0.0f,
                app.ui.common.F_2.q(composerImpl, R.dimen.slide_selector_padding_horizontal), 0.0f, 10)
            val value = sliderState.floatValue
            val rangeStart = app.ui.common.F_2.D(composerImpl, R.integer.slide_selector_range_start).toFloat()
            val rangeEnd = app.ui.common.F_2.D(composerImpl, R.integer.slide_selector_range_end).toFloat()
            val valueRange = rangeStart..rangeEnd
            // steps is read from the same slide_selector_range_end resource as the end of the
            // range.
            val steps = app.ui.common.F_2.D(composerImpl, R.integer.slide_selector_range_end)
            composerImpl.X(-412150890)
            var valueChangeSlot = composerImpl.L()
            if (valueChangeSlot === empty) {
                // The value-change lambda is stored once and only writes the state, which it
                // captures, so it is never rebuilt.
                valueChangeSlot = Cc.l { newValue -> sliderState.floatValue = newValue as Float }
                composerImpl.i0(valueChangeSlot)
            }
            val onValueChange = valueChangeSlot as Cc.l
            composerImpl.p(false)
            composerImpl.X(-412147393)
            // 256 in bits 7-9 means onSlideChanged is new (h(onSlideChanged) returned true, or the
            // caller said so), so the finished callback sees the new function.
            val callbackChanged = (dirty and 0x380) == 256
            var finishedSlot = composerImpl.L()
            if (callbackChanged || finishedSlot === empty) {
                // When the user lets go, the slide change is told the value reached.
                finishedSlot = Cc.a_2 { onSlideChanged.invoke(sliderState.floatValue) }
                composerImpl.i0(finishedSlot)
            }
            val onValueChangeFinished = finishedSlot as Cc.a_2
            composerImpl.p(false)
            HelperCalls.slider(value, onValueChange, modifier, valueRange, onValueChangeFinished, sliderColors, interactionSource,
                thumbSize, steps, composerImpl)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> SlideSelector(onSlideChanged, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Accepts spans of 1 and up and returns the same number as a Long; 0 or a negative span throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun toGridSpan(span: Int): Long {
        if (!(span > 0)) {
            throw IllegalArgumentException("The span value should be higher than 0")
        }
        return span.toLong()
    }

    /**
     * Row of fixed height with a weighted bold label and, when onAction is not null, a 30 by 30
     * close button that calls it. changed or 6 fills the modifier group, so the passed modifier is
     * never compared.
     */
    @JvmStatic
    fun OptionalActionRow(modifier: Modifier?, label: String, onAction: Cc.a_2?, composer: i0.m, changed: Int) {
        val alignEnd = w0.c_2.k
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1141782576)
        var dirty = changed or 6
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.f(label)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.h(onAction)) 256 else 128)
        }
        var rowModifier: Modifier?
        if ((dirty and 0x93) == 146 && composerImpl.A()) {
            composerImpl.R()
            rowModifier = modifier
        } else {
            val padded = I.b_2.z(I.D0_2.c(I.D0_2.a, app.ui.common.F_2.q(composerImpl, R.dimen.option_row_height)),
                app.ui.common.F_2.q(composerImpl, R.dimen.option_row_padding_horizontal), 0.0f, 2)
            val rowPolicy = I.x0_2.a(I.h_2.b, w0.c_2.j, composerImpl, 6)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = w0.a_2.c(composerImpl, padded)
            val nodeFactory = W0.g_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            i0.s_2.E(W0.g_2.g, composerImpl, rowPolicy)
            i0.s_2.E(W0.g_2.f, composerImpl, localMap)
            i0.s_2.w(composerImpl, compositeKeyHash, W0.g_2.j)
            i0.s_2.A(composerImpl, W0.g_2.k)
            i0.s_2.E(W0.g_2.d, composerImpl, materialized)
            val iconSize = 30f
            val weight = 1.0f
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            app.ui.compose3.P3_2.b(label, I.k0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true).then(I.L0_2(alignEnd)),
                (composerImpl.j(LocalThemeColors) as ThemeColors).contrastHighest, 0L, 0L, null, null, 0L, 1, true, Int.MAX_VALUE, 1,
                null, (composerImpl.j(LocalAppTypography) as AppTypography).titleStyle, composerImpl, 0, 0, 0)
            composerImpl.X(753961085)
            // The restart receives w0.o_2.a after a body run, but the passed modifier after a
            // skip.
            rowModifier = w0.o_2.a
            if (onAction != null) {
                HelperCalls.closeButton(onAction, I.D0_2.c(I.D0_2.o(rowModifier, iconSize), iconSize).then(I.L0_2(alignEnd)),
                    composerImpl)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> OptionalActionRow(rowModifier, label, onAction, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Clickable row with a radio icon and a column of title and subtitle; the title is bold when
     * selected and in the plain label style when not, and the subtitle uses the caption style in
     * contrastHigh.
     */
    @JvmStatic
    fun RadioButtonWithSubtitle(modifier: Modifier, title: String, subtitle: String, selected: Boolean, selectAction: (Boolean) -> Unit,
                                composer: i0.m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1173241378)
        // The modifier is never asked, so its group comes only from changed; the other four are
        // asked every time, selected through g and selectAction through h.
        val dirty = changed or (if (composerImpl.f(title)) 32 else 16) or (if (composerImpl.f(subtitle)) 256 else 128) or
                (if (composerImpl.g(selected)) 2048 else 1024) or (if (composerImpl.h(selectAction)) 16384 else 8192)
        // 9362 is 2 + 16 + 128 + 1024 + 8192, all five groups unchanged with bit 0 clear.
        if ((dirty and 0x2493) == 9362 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val colorsLocal = LocalThemeColors
            val ripple = ripple(false, Dp.Unspecified, Color((composerImpl.j(colorsLocal) as ThemeColors).contrastHighest.toULong()))
            composerImpl.X(-241360590)
            // The click lambda captures both selectAction and selected, so it is rebuilt when
            // either changed: 16384 in bits 13-15 or 2048 in bits 10-12.
            val argumentsChanged = ((0xe000 and dirty) == 16384) or ((dirty and 0x1c00) == 2048)
            var clickSlot = composerImpl.L()
            if (argumentsChanged || clickSlot === i0.l.a) {
                // A click asks for the row's selection to be flipped.
                clickSlot = Cc.a_2 { selectAction.invoke(!selected) }
                composerImpl.i0(clickSlot)
            }
            val onClick = clickSlot as Cc.a_2
            composerImpl.p(false)
            // The modifier becomes clickable and enabled, with the themed ripple as indication and
            // no interaction source passed, and a click runs the stored lambda.
            val clickable = modifier.clickable(null, ripple, true, null, null) { onClick.invoke() }
            val rowPolicy = I.x0_2.a(I.h_2.a, w0.c_2.j, composerImpl, 0)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = w0.a_2.c(composerImpl, clickable)
            val nodeFactory = W0.g_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = W0.g_2.g
            i0.s_2.E(setMeasurePolicy, composerImpl, rowPolicy)
            val setLocalMap = W0.g_2.f
            i0.s_2.E(setLocalMap, composerImpl, localMap)
            val setCompositeKeyHash = W0.g_2.j
            i0.s_2.w(composerImpl, compositeKeyHash, setCompositeKeyHash)
            val setNodeUpdate = W0.g_2.k
            i0.s_2.A(composerImpl, setNodeUpdate)
            val setModifier = W0.g_2.d
            i0.s_2.E(setModifier, composerImpl, materialized)
            // The icon drawable follows selected, so a changed selection swaps the icon on the
            // next run.
            val icon = bd.s_2.N(if (selected) R.drawable.ic_radio_selected else R.drawable.ic_radio_unselected, composerImpl, 0)
            val iconTint = D0.t.g
            val iconSize = app.ui.common.F_2.q(composerImpl, R.dimen.radio_subtitle_icon_size)
            val baseModifier = w0.o_2.a
            app.ui.compose3.X0_2.a(icon, null, I.D0_2.k(baseModifier, iconSize), iconTint, composerImpl, 3128, 0)
            I.b_2.h(composerImpl, I.D0_2.o(baseModifier, app.ui.common.F_2.q(composerImpl, R.dimen.radio_subtitle_icon_spacing)))
            val fillMaxWidth = I.D0_2.a
            val columnModifier = I.b_2.B(I.D0_2.r(fillMaxWidth, 3), 0.0f, app.ui.common.F_2.q(composerImpl, R.dimen.radio_subtitle_padding_top), 0.0f, 0.0f, 13)
            val columnPolicy = I.x_2.a(I.h_2.c, w0.c_2.m, composerImpl, 0)
            val columnKeyHash = composerImpl.T.hashCode()
            val columnLocalMap = composerImpl.l()
            val columnMaterialized = w0.a_2.c(composerImpl, columnModifier)
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            i0.s_2.E(setMeasurePolicy, composerImpl, columnPolicy)
            i0.s_2.E(setLocalMap, composerImpl, columnLocalMap)
            i0.s_2.w(composerImpl, columnKeyHash, setCompositeKeyHash)
            i0.s_2.A(composerImpl, setNodeUpdate)
            i0.s_2.E(setModifier, composerImpl, columnMaterialized)
            if (selected) {
                composerImpl.X(194935017)
                app.ui.compose3.P3_2.b(title, w0.o_2.a, (composerImpl.j(colorsLocal) as ThemeColors).contrastHighest, 0L, 0L, null,
                    null, 0L, 1, true, Int.MAX_VALUE, 1, null, (composerImpl.j(LocalAppTypography) as AppTypography).titleStyle,
                    composerImpl, 0, 0, 0)
                composerImpl.p(false)
            } else {
                composerImpl.X(195108555)
                app.ui.compose3.P3_2.b(title, w0.o_2.a, (composerImpl.j(colorsLocal) as ThemeColors).contrastHighest, 0L, 0L, null,
                    null, 0L, 1, true, Int.MAX_VALUE, 1, null, (composerImpl.j(LocalAppTypography) as AppTypography).subtitleStyle,
                    composerImpl, 0, 0, 0)
                composerImpl.p(false)
            }
            I.b_2.h(composerImpl, I.D0_2.c(fillMaxWidth, app.ui.common.F_2.q(composerImpl, R.dimen.radio_subtitle_text_spacing)))
            app.ui.compose3.P3_2.b(subtitle, w0.o_2.a, (composerImpl.j(colorsLocal) as ThemeColors).contrastHigh, 0L, 0L, null, null,
                0L, 1, true, Int.MAX_VALUE, 1, null, (composerImpl.j(LocalAppTypography) as AppTypography).captionStyle,
                composerImpl, 0, 0, 0)
            composerImpl.p(true)
            composerImpl.p(true)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> RadioButtonWithSubtitle(modifier, title, subtitle, selected, selectAction, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Column of radio rows built from the group's radioButtonData, each row framed by top and
     * bottom spacers and followed by a divider except the last.
     */
    @JvmStatic
    fun RadioButtonGroup(modifier: Modifier, radioButtonWithSubtitleGroupData: RadioButtonWithSubtitleGroupData,
                         selectAction: (Boolean, RadioButtonWithSubtitleData) -> Unit, composer: i0.m, changed: Int) {
        val items = radioButtonWithSubtitleGroupData.radioButtonData
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1279308498)
        val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or
                (if (composerImpl.h(radioButtonWithSubtitleGroupData)) 32 else 16) or
                (if (composerImpl.h(selectAction)) 256 else 128)
        if ((dirty and 0x93) == 146 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val columnPolicy = I.x_2.a(I.h_2.c, w0.c_2.m, composerImpl, 0)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = w0.a_2.c(composerImpl, modifier)
            val nodeFactory = W0.g_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            i0.s_2.E(W0.g_2.g, composerImpl, columnPolicy)
            i0.s_2.E(W0.g_2.f, composerImpl, localMap)
            i0.s_2.w(composerImpl, compositeKeyHash, W0.g_2.j)
            i0.s_2.A(composerImpl, W0.g_2.k)
            i0.s_2.E(W0.g_2.d, composerImpl, materialized)
            composerImpl.X(-189744981)
            var index = 0
            for (element in items) {
                val nextIndex = index + 1
                if (index < 0) {
                    throw ArithmeticException("Index overflow has happened.")
                }
                val option = element as RadioButtonWithSubtitleData
                val fillMaxWidth = I.D0_2.a
                I.b_2.h(composerImpl, I.D0_2.c(fillMaxWidth, app.ui.common.F_2.q(composerImpl, R.dimen.radio_group_spacing_top)))
                // Every row fills the width of the column.
                val rowModifier = I.D0_2.r(fillMaxWidth, 3)
                val title = option.title
                val subtitle = option.subtitle
                val selected = option.selected
                composerImpl.X(1182416648)
                // Each option's lambda is rebuilt when selectAction changed (256 in bits 7-9) or f
                // reports the option itself changed, so it always forwards the current option.
                val argumentsChanged = ((dirty and 0x380) == 256) or composerImpl.f(option)
                var selectSlot = composerImpl.L()
                if (argumentsChanged || selectSlot === i0.l.a) {
                    // The row's flip request goes to the group's action with the option.
                    selectSlot = { selectedNow: Boolean -> selectAction(selectedNow, option) }
                    composerImpl.i0(selectSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val onSelect = selectSlot as (Boolean) -> Unit
                composerImpl.p(false)
                // 6 fills the row's modifier group, so RadioButtonWithSubtitle takes the modifier
                // as unchanged and asks only about the other four.
                RadioButtonWithSubtitle(rowModifier, title, subtitle, selected, onSelect, composerImpl, 6)
                I.b_2.h(composerImpl, I.D0_2.c(fillMaxWidth, app.ui.common.F_2.q(composerImpl, R.dimen.radio_group_spacing_bottom)))
                composerImpl.X(-189716192)
                // Divider between options, not after the last one
                if (index != items.lastIndex) {
                    I.b_2.h(composerImpl, C.A_2.g(I.D0_2.c(fillMaxWidth, app.ui.common.F_2.q(composerImpl, R.dimen.radio_group_divider_thickness)),
                        (composerImpl.j(LocalThemeColors) as ThemeColors).contrastLowest, D0.A_2.b))
                }
                composerImpl.p(false)
                index = nextIndex
            }
            composerImpl.p(false)
            composerImpl.p(true)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> RadioButtonGroup(modifier, radioButtonWithSubtitleGroupData, selectAction, c, i0.s_2.H(changed or 1)) }
        }
    }

    /**
     * Caption text in the 12 sp label style. When the lowest bit of defaults is set the modifier
     * group is filled with 6 and the body uses w0.o_2.a, which the restart then receives.
     */
    @JvmStatic
    fun CaptionText(modifier: Modifier?, text: String, color: Long, maxLines: Int, composer: i0.m, changed: Int, defaults: Int) {
        var lines = maxLines
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1307216037)
        val modifierDefault = defaults and 1
        val dirty: Int
        var currentModifier: Modifier?
        if (modifierDefault != 0) {
            dirty = changed or 6
            currentModifier = modifier
        } else {
            currentModifier = modifier
            dirty = changed or (if (composerImpl.f(modifier)) 4 else 2)
        }
        // 0xc00 always fills the maxLines group, so that group takes no part in deciding whether
        // to skip.
        val fullDirty = dirty or (if (composerImpl.f(text)) 32 else 16) or (if (composerImpl.e(color)) 256 else 128) or 0xc00
        if ((fullDirty and 0x493) == 1170 && composerImpl.A()) {
            composerImpl.R()
        } else {
            currentModifier = if (modifierDefault != 0) w0.o_2.a else currentModifier
            app.ui.compose3.P3_2.b(text, currentModifier, color, 0L, 0L, null, null, 0L, 1, false, Int.MAX_VALUE, 0, null,
                (composerImpl.j(LocalAppTypography) as AppTypography).captionStyle, composerImpl,
                (fullDirty shr 3 and 0xe) or (fullDirty shl 3 and 0x70) or (fullDirty and 0x380), 3072, 55288)
            // After the body runs, the restart receives Int.MAX_VALUE rather than the passed maxLines.
            lines = Int.MAX_VALUE
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.updateScope { c, _ -> CaptionText(currentModifier, text, color, lines, c, i0.s_2.H(changed or 1), defaults) }
        }
    }

    /**
     * Links each measurable to its constraint reference in state: the reference takes the
     * measurable as its view and, when it has a widget, as that widget's companion. An empty list
     * returns at once.
     */
    @JvmStatic
    fun bindMeasurablesToState(state: State, measurables: List<*>) {
        val last = measurables.size - 1
        if (last >= 0) {
            var index = 0
            while (true) {
                val next = index + 1
                val measurable = measurables[index] as Measurable
                var layoutId = measurable.layoutId
                // A measurable without a layout id gets a new id.
                if (layoutId == null) {
                    measurable.parentData
                    // The created id is not stored on the measurable, so each call makes another
                    // id for it.
                    layoutId = createId()
                }
                // A null reference leaves that measurable unbound and the loop goes on with the
                // next.
                val reference = state.constraints(layoutId)
                if (reference != null) {
                    reference.view = measurable
                    val widget = reference.constraintWidget
                    if (widget != null) {
                        widget.companionWidget = measurable
                    }
                }
                measurable.parentData
                if (next > last) {
                    return
                }
                index = next
            }
        }
    }

    /**
     * Accepts radix 2 to 36 inclusive; 1 or 37 throws, as in "radix 37 was not in valid range
     * 2..36".
     */
    @JvmStatic
    fun checkRadix(radix: Int) {
        if (2 > radix || radix >= 37) {
            throw IllegalArgumentException(StringBuilder("radix ").append(radix).append(" was not in valid range ")
                .append(IntRange(2, 36)).toString())
        }
    }

    @JvmStatic
    fun getContextParameterCount(type: KotlinType): Int {
        // Without the contextFunctionTypeParams annotation the count is 0; with it, the named
        // count argument must be present, since getValue throws NoSuchElementException otherwise,
        // and must be an IntValue.
        val annotation = type.annotations.findAnnotation(StandardNames.FqNames.contextFunctionTypeParams) ?: return 0
        val arguments = annotation.allValueArguments
        val count = arguments.getValue(StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME)
        return ((count as IntValue).value as Number).toInt()
    }

    /**
     * Converts by the whole-unit ratio between the two units. One second is 1000 ms, so 1.5
     * seconds give 1500.0 ms. When the target is coarser the ratio truncates to 0, and the value
     * is divided by the opposite ratio instead: 1500 ms give 1500 / 1000 = 1.5 seconds.
     */
    @JvmStatic
    fun convertDurationDouble(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
        val targetTimeUnit = targetUnit.toTimeUnit()
        val sourceTimeUnit = sourceUnit.toTimeUnit()
        val ratio = targetTimeUnit.convert(1L, sourceTimeUnit)
        if (ratio > 0L) {
            return value * ratio
        }
        return value / sourceTimeUnit.convert(1L, targetTimeUnit)
    }

    @JvmStatic
    fun convertDurationLong(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        // TimeUnit.convert cuts toward zero and saturates at the Long bounds: 1999 ms become 1
        // second.
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    @JvmStatic
    fun convertDurationLongAlt(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        // Same computation as convertDurationLong.
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    @JvmStatic
    fun createAnnotationInstance(annotationClass: Class<*>, values: Map<*, *>?, methods: List<*>): Any {
        val valuesLazy = lazy {
            // Each entry adds 127 times the name's hash xor the value's hash, the sum the
            // Annotation.hashCode contract prescribes, with arrays hashed by content.
            values.orEmpty().entries.sumOf { (key, value) -> (127 * key.hashCode()) xor annotationValueHashCode(value) }
        }
        val classValuesLazy = lazy {
            // toString lists the entries in the map's order, such as "@a.B(x=1, y=[2, 3])", arrays
            // shown by content.
            values.orEmpty().entries.joinToString(", ", "@" + annotationClass.canonicalName + "(", ")") { (key, value) ->
                key.toString() + "=" + annotationValueToString(value)
            }
        }
        return Proxy.newProxyInstance(annotationClass.classLoader, arrayOf(annotationClass),
            InvocationHandler { _, method, args ->
                when (method.name) {
                    "annotationType" -> annotationClass
                    "toString" -> classValuesLazy.value
                    "hashCode" -> valuesLazy.value
                    else -> if (method.name == "equals" && args?.size == 1) {
                        val other = args[0]
                        // Equal when other is an annotation of the same class and every member in
                        // methods, invoked on other, returns a value equal to the stored one; a
                        // member missing from values is compared as null, and an empty methods
                        // list makes any such annotation equal.
                        other is Annotation && annotationClass.isInstance(other) && methods.all { member ->
                            member as Method
                            annotationValueEquals(values?.get(member.name), member.invoke(other))
                        }
                    } else if (values != null && values.containsKey(method.name)) {
                        values[method.name]
                    } else {
                        // Any other method whose name is not a key of values throws
                        // IllegalStateException naming the method and its arguments.
                        throw IllegalStateException("Method is not supported: $method (args: ${args.orEmpty().toList()})")
                    }
                }
            })
    }

    @JvmStatic
    fun createAdapterForType(type: Int): CornerTreatment {
        // Only type 1 (cut) returns a cut corner; 0 and every other value return a rounded one.
        if (type != 0) {
            if (type != 1) {
                return RoundedCornerTreatment()
            }
            return CutCornerTreatment()
        }
        return RoundedCornerTreatment()
    }

    /**
     * Builds the non-null function type for the given parts. The arguments run context types, then
     * the receiver when present, then the parameters, with the return type last, each as a
     * projection; the class is the Function or SuspendFunction of the computed arity.
     */
    @JvmStatic
    fun createFunctionClassId(builtIns: KotlinBuiltIns, annotations: Annotations, receiverType: KotlinType?, contextReceiverTypes: List<*>,
                              parameterTypes: ArrayList<*>, returnType: KotlinType, suspendFunction: Boolean): SimpleType {
        var functionAnnotations = annotations
        val parameterCount = parameterTypes.size
        val total = contextReceiverTypes.size + parameterCount
        val receiverCount = if (receiverType != null) 1 else 0
        val arguments = ArrayList<Any?>(total + receiverCount + 1)
        val contextTypes = contextReceiverTypes as Iterable<*>
        val contextProjections = ArrayList<Any?>(if (contextTypes is Collection<*>) contextTypes.size else 10)
        for (contextType in contextTypes) {
            contextProjections.add(TypeUtilsKt.asTypeProjection(contextType as KotlinType))
        }
        arguments.addAll(contextProjections)
        // addIfNotNull leaves the receiver slot out entirely when receiverType is null.
        kotlin.reflect.jvm.internal.impl.utils.CollectionsKt.addIfNotNull(arguments, if (receiverType != null) TypeUtilsKt.asTypeProjection(receiverType) else null)
        var index = 0
        for (parameterType in parameterTypes) {
            val next = index + 1
            if (index < 0) {
                throw ArithmeticException("Index overflow has happened.")
            }
            arguments.add(TypeUtilsKt.asTypeProjection(parameterType as KotlinType))
            index = next
        }
        // The return type always closes the list, so even a type with no parameters has one
        // argument.
        arguments.add(TypeUtilsKt.asTypeProjection(returnType))
        // arity counts contexts, the receiver and parameters but not the return type. One context,
        // a receiver and two parameters give "Function4", or builtIns.getSuspendFunction(4) when suspendFunction is
        // true.
        val arity = contextReceiverTypes.size + parameterTypes.size + (if (receiverType == null) 0 else 1)
        val classDescriptor: ClassDescriptor
        if (suspendFunction) {
            classDescriptor = builtIns.getSuspendFunction(arity)
        } else {
            classDescriptor = builtIns.getFunction(arity)
        }
        val emptyAnnotations = ReflectInternals.emptyAnnotations()
        // A receiver adds the extensionFunctionType annotation, with no arguments, unless the
        // given annotations already have it.
        if (receiverType != null) {
            val extensionFqName = StandardNames.FqNames.extensionFunctionType
            if (!functionAnnotations.hasAnnotation(extensionFqName)) {
                val noArguments = emptyMap<Name, ConstantValue<*>>()
                val merged = functionAnnotations + BuiltInAnnotationDescriptor(builtIns, extensionFqName, noArguments, false)
                functionAnnotations = if (merged.isEmpty()) emptyAnnotations else AnnotationsImpl(merged)
            }
        }
        if (!(contextReceiverTypes as Collection<*>).isEmpty()) {
            val contextCount = contextReceiverTypes.size
            val contextFqName = StandardNames.FqNames.contextFunctionTypeParams
            // An existing contextFunctionTypeParams annotation is kept as it is, even if its count
            // differs from contextReceiverTypes.size; otherwise one with that count is added, so
            // two contexts give a count of 2.
            if (!functionAnnotations.hasAnnotation(contextFqName)) {
                val countName = StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME
                val countValue = IntValue(contextCount)
                val countArguments = mapOf(countName to countValue)
                val merged = functionAnnotations + BuiltInAnnotationDescriptor(builtIns, contextFqName, countArguments, false)
                functionAnnotations = if (!merged.isEmpty()) AnnotationsImpl(merged) else emptyAnnotations
            }
        }
        return KotlinTypeFactory.simpleNotNullType(TypeAttributesKt.toDefaultAttributes(functionAnnotations), classDescriptor, arguments as List<TypeProjection>)
    }

    /**
     * True when current equals s, or when current is a single parenthesized group whose trimmed
     * inside equals s, so "( foo )" matches "foo".
     */
    @JvmStatic
    fun matchesSignature(current: String, s: String?): Boolean {
        if (current == s) {
            return true
        }
        if (current.length != 0) {
            var i = 0
            var depth = 0
            var position = 0
            while (i < current.length) {
                val charAt = current[i]
                val nextPosition = position + 1
                // The first character must be '(', so "foo" against "bar" returns false here.
                if (position == 0 && charAt != '(') {
                    return false
                }
                if (charAt == '(') {
                    depth++
                } else if (charAt == ')') {
                    depth--
                    // The outer parentheses must close on the last character
                    if (depth == 0 && position != current.length - 1) {
                        return false
                    }
                }
                i++
                position = nextPosition
            }
            // Only balanced input gets here. The outer pair is removed and the rest is passed
            // through trim before it is compared with s. Unbalanced input such as "((a)"
            // returns false.
            if (depth == 0) {
                val inner = current.substring(1, current.length - 1)
                // A null s never matches here, because inner is always a String.
                return inner.trim().toString() == s
            }
            return false
        }
        return false
    }

    /**
     * Below API 28, keeps per-view state in a tag and answers once per KeyEvent whether a captured
     * view exists for its key code; from API 28 it always returns false.
     */
    @JvmStatic
    fun trackKeyEvent(view: View, event: KeyEvent): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            var manager = view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyEventManager?
            var reference: Reference<*>? = null
            // The manager is created on the first call for a view and stored under
            // tag_unhandled_key_event_manager, so later calls for that view find the same one.
            if (manager == null) {
                manager = UnhandledKeyEventManager()
                manager.viewsWithListeners = null
                manager.capturedKeys = null
                manager.lastDispatchedEvent = null
                view.setTag(R.id.tag_unhandled_key_event_manager, manager)
            }
            val lastEvent = manager.lastDispatchedEvent
            // The identity check means that a second call with the same KeyEvent object skips all
            // the work and returns false.
            if (lastEvent == null || lastEvent.get() !== event) {
                manager.lastDispatchedEvent = WeakReference(event)
                if (manager.capturedKeys == null) {
                    // The SparseArray is created lazily, on the first new event seen by this
                    // manager.
                    manager.capturedKeys = SparseArray()
                }
                val capturedKeys = manager.capturedKeys!!
                // On key up, the view recorded for that key code is taken and removed, so the
                // next down event starts with no entry.
                if (event.action == KeyEvent.ACTION_UP) {
                    val indexOfKey = capturedKeys.indexOfKey(event.keyCode)
                    if (indexOfKey >= 0) {
                        reference = capturedKeys.valueAt(indexOfKey) as WeakReference<*>
                        capturedKeys.removeAt(indexOfKey)
                    }
                }
                if (reference == null) {
                    reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
                }
                if (reference != null) {
                    val target = reference.get() as View?
                    if (target != null && target.isAttachedToWindow) {
                        val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                        if (listeners != null) {
                            val last = listeners.size - 1
                            if (last >= 0) {
                                listeners[last]!!
                                throw ClassCastException()
                            }
                        }
                    }
                    return true
                }
            }
        }
        return false
    }
}

/** What a view keeps in its tag below API 28 to handle one key event once. */
private class UnhandledKeyEventManager {
    var viewsWithListeners: java.util.WeakHashMap<View, Boolean>? = null
    /**
     * Maps a key code to the view captured for it, held weakly; an entry leaves on that key's up
     * event.
     */
    var capturedKeys: SparseArray<WeakReference<View>>? = null
    /**
     * The last event seen, held weakly so the manager does not keep it alive, and compared by
     * identity.
     */
    var lastDispatchedEvent: WeakReference<KeyEvent>? = null
}

/** An annotation value's hash, arrays by content, as Annotation.hashCode asks. */
private fun annotationValueHashCode(value: Any?): Int = when (value) {
    is BooleanArray -> value.contentHashCode()
    is CharArray -> value.contentHashCode()
    is ByteArray -> value.contentHashCode()
    is ShortArray -> value.contentHashCode()
    is IntArray -> value.contentHashCode()
    is FloatArray -> value.contentHashCode()
    is LongArray -> value.contentHashCode()
    is DoubleArray -> value.contentHashCode()
    is Array<*> -> value.contentHashCode()
    else -> value.hashCode()
}

/** An annotation value as its toString shows it, arrays by content. */
private fun annotationValueToString(value: Any?): String = when (value) {
    is BooleanArray -> value.contentToString()
    is CharArray -> value.contentToString()
    is ByteArray -> value.contentToString()
    is ShortArray -> value.contentToString()
    is IntArray -> value.contentToString()
    is FloatArray -> value.contentToString()
    is LongArray -> value.contentToString()
    is DoubleArray -> value.contentToString()
    is Array<*> -> value.contentToString()
    else -> value.toString()
}

/** Two annotation values compared, arrays by content. */
private fun annotationValueEquals(a: Any?, b: Any?): Boolean = when (a) {
    is BooleanArray -> b is BooleanArray && a.contentEquals(b)
    is CharArray -> b is CharArray && a.contentEquals(b)
    is ByteArray -> b is ByteArray && a.contentEquals(b)
    is ShortArray -> b is ShortArray && a.contentEquals(b)
    is IntArray -> b is IntArray && a.contentEquals(b)
    is FloatArray -> b is FloatArray && a.contentEquals(b)
    is LongArray -> b is LongArray && a.contentEquals(b)
    is DoubleArray -> b is DoubleArray && a.contentEquals(b)
    is Array<*> -> b is Array<*> && a.contentEquals(b)
    else -> a == b
}

/** The theme's text styles that the texts above read: titles in bold, captions smaller. */
private val AppTypography.titleStyle get() = label.copy(fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
/**
 * The subtitle style is label itself, the base that titles make bold and captions resize.
 */
private val AppTypography.subtitleStyle get() = label
/**
 * Only the font size changes, to 12 sp; weight and every other attribute come from label.
 */
private val AppTypography.captionStyle get() = label.copy(fontSize = androidx.compose.ui.unit.TextUnit(12f, androidx.compose.ui.unit.TextUnitType.Sp))
