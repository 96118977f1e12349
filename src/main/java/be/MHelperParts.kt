/*
 * Gathers unrelated helpers in one object: composable screens and widgets, Glide image
 * composables, readers for protobuf extensions, JSON encoding and decoding, TextView layout and
 * baseline changes, action-mode callback wrapping, an undispatched coroutine start, channel
 * creation, and multi-value entries in I_2. Each composable casts the composer to i0.r_2 and opens
 * with Z and a fixed key. It decides from its changed mask whether to skip through R, reuses
 * values from L() unless their keys changed or the value is the i0.l.a sentinel, and emits its
 * node. It ends by storing a restart lambda with the same arguments on the scope from r(). The map
 * helpers let a key hold either one value or a J_2 built from several.
 */
package be

import A1.B_2
import D0.A_2
import I.L0_2
import I.x0_2
import Sc.Q_2
import U0.U_2
import U0.q0_2
import X0.u0_2
import Z7.T_2
import Zd.C_2
import Zd.D0_2
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.provider.Settings
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.common.F_2
import app.dordalio.j0_2
import app.dordalio.k0_2
import coroutine.i0_2
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.ui.BaseBindingActivity
import com.ldf.tele7.ui.ComposableLambdas
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import i0.I0_2
import i0.*
import i0.Y_2
import oe.K_2
import app.tracking2.a0_2
import x.I_2
import x.J_2
import x.a
import x.b
import x.c
import x.f
import x.g
import x.k
import w0.f

/**
 * Parts of the be.m hub's companion, moved here unchanged: compiled composables (state, action
 * row, bottom button, signing screen, Glide image and popup) whose content lambdas and state types
 * exist nowhere under these names, and library internals (protobuf extensions, serialization,
 * kotlin-reflect names, coroutines, text layout, scatter-map multi-values) that nothing calls.
 */
object MHelperParts {

    @JvmField
    var cachedValue: J0.f_2? = null

    /**
     * Reads with fd.j only after fd.k passes for the extension; otherwise returns null.
     */
    fun getExtensionOrNull(fd: sd.k_2, extension: sd.m): Any? {
        if (fd.k(extension)) {
            return fd.j(extension)
        }
        return null
    }

    /**
     * Returns extension.a applied to element index of the repeated extension, or null when index
     * is at or past the stored count, where a missing list counts as 0 elements. For a stored list
     * of 3, index 3 gives null and index 1 converts list[1]. prop.c must be true, or
     * IllegalArgumentException is thrown.
     */
    fun getRepeatedExtensionOrNull(fd: sd.k_2, extension: sd.m, index: Int): Any? {
        fd.n(extension)
        val field = fd.a
        val prop = extension.d
        val fields = field.a
        if (!prop.c) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        val current = fields.get(prop)
        val size = if (current == null) 0 else (current as List<*>).size
        if (index >= size) {
            return null
        }
        // fd.n and the prop.c check run again before the element is read, so the same rules hold
        // at the read.
        fd.n(extension)
        if (!prop.c) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        // With no stored list, only a negative index gets this far, and it throws
        // IndexOutOfBoundsException. A negative index into a stored list fails in the list read
        // instead.
        val elementAtIndex = fields.get(prop) as List<*>? ?: throw IndexOutOfBoundsException()
        val element = elementAtIndex[index]
        val element2 = extension.a(element)
        return element2
    }

    fun getDimensionFloat(context: Context, resId: Int): Float {
        return Q1.m.a(context.resources, resId)
    }

    /**
     * Returns the serializer unchanged when descriptor.b() is true, and otherwise a new K_2 around
     * it, so a serializer that passes that check is not wrapped again.
     */
    fun makeNullable(serializer: ke.b_2): ke.b_2 {
        val descriptor = serializer.d()
        val isNullable = descriptor.b()
        return if (isNullable) serializer else K_2(serializer)
    }

    /**
     * From API 28 the parameters come from O1.b_2.o for the view. Before that, the paint, text
     * direction heuristic, break strategy and hyphenation frequency are gathered from the view
     * here.
     */
    fun buildTextLayoutParams(textView: a0_2): X1.c_2 {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 28) {
            return X1.c_2(O1.b_2.o(textView))
        }
        // A copy, so the returned parameters never share the view's own paint object.
        val paint = TextPaint(textView.paint)
        var textDirectionHeuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
        val breakStrategy = textView.breakStrategy
        val hyphenationFrequency = textView.hyphenationFrequency
        // Password fields are always laid out left to right, whatever their text direction
        // setting.
        if (textView.transformationMethod is PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR
        } else {
            if (sdkInt >= 28 && (textView.inputType and 0xf) == 3) {
                // Phone number input: direction follows the locale's first digit
                val directionality = Character.getDirectionality(
                    O1.b_2.e(DecimalFormatSymbols.getInstance(textView.textLocale))[0].codePointAt(0)
                ).toInt()
                textDirectionHeuristic = if (directionality != 1 && directionality != 2) {
                    TextDirectionHeuristics.LTR
                } else {
                    TextDirectionHeuristics.RTL
                }
            } else {
                // textDirection values 2 to 7 pick a fixed heuristic, and 6 keeps FIRSTSTRONG_LTR.
                // Any other value, such as 0 or 1, switches to FIRSTSTRONG_RTL only when
                // layoutDirection is 1 (right to left). So a first-strong view in an RTL layout
                // gets FIRSTSTRONG_RTL.
                val isRtl = textView.layoutDirection == 1
                when (textView.textDirection) {
                    2 -> textDirectionHeuristic = TextDirectionHeuristics.ANYRTL_LTR
                    3 -> textDirectionHeuristic = TextDirectionHeuristics.LTR
                    4 -> textDirectionHeuristic = TextDirectionHeuristics.RTL
                    5 -> textDirectionHeuristic = TextDirectionHeuristics.LOCALE
                    6 -> {}
                    7 -> textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                    else -> if (isRtl) {
                        textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                    }
                }
            }
        }
        return X1.c_2(paint, textDirectionHeuristic, breakStrategy, hyphenationFrequency)
    }

    /**
     * Returns true only when something was removed; a key with nothing stored returns false. When
     * a J_2 is stored, l removes the value, and the key goes once g() then returns true. When a
     * single value is stored, the key goes only on an equals match.
     */
    fun removeValue(set: I_2, key: Any?, value: Any?): Boolean {
        val current = set.g(key)
        if (current == null) return false

        return if (current is J_2) {
            val removed = current.l(value)
            if (removed && current.g()) {
                set.k(key)
            }
            removed
        } else if (current == value) {
            set.k(key)
            true
        } else {
            false
        }
    }

    /**
     * Removes value from every key by scanning I_2's array a in groups of 8 bytes and clearing
     * matching slots through l(index). Unlike removeValue, single values match by identity (===).
     * A J_2 has l(value) applied, and its slot is cleared when g() then returns true.
     */
    fun removeValueEverywhere(set: I_2, value: Any?) {
        val cartesianPosition = set.a
        val pairList = set.c
        // last is two below the array's size, so an array of fewer than 2 words returns at once.
        val last = cartesianPosition.size - 2
        if (last < 0) return
        var i = 0
        while (true) {
            var slot = cartesianPosition[i]
            // Skip groups whose slots are all empty or deleted
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // For i below last, (i - last).inv() is non-negative, the shift gives 0 and all 8
                // bytes are scanned. At i == last it is -1, the shift gives 1, and only 7 bytes
                // are scanned, after which the bitCount check returns.
                val bitCount = 8 - (i - last).inv().ushr(31)
                for (j in 0 until bitCount) {
                    val low = (slot and 0xffL)
                    // A byte below 128 has its top bit clear, and only those slots are checked.
                    if (low < 128) {
                        // The slot number is the group times 8 plus the byte; for example, byte 3
                        // of group 2 is slot 19.
                        val index = (i shl 3) + j
                        val pairItem = pairList[index]
                        val matches = if (pairItem is J_2) {
                            pairItem.l(value)
                            pairItem.g()
                        } else {
                            pairItem === value
                        }
                        if (matches) {
                            set.l(index)
                        }
                    }
                    // Moves the group's next byte into the low 8 bits.
                    slot = slot shr 8
                }
                if (bitCount != 8) return
            }
            if (i == last) return
            i += 1
        }
    }

    /**
     * True when the classifier passes ud.f_2.b and yd.d_2.g of it differs from Pc.n_2.g. Otherwise
     * a Q_2 classifier recurses on the type that Jc.J_2.S gives for it, and a null or any other
     * classifier gives false.
     */
    fun isDeclaredInSerializableContext(type: Id.y_2): Boolean {
        val classifier = type.v0().g()
        if (classifier != null && ud.f_2.b(classifier)) {
            if (yd.d_2.g(classifier as Sc.e_2) != Pc.n_2.g) return true
        }
        val fallbackClassifier = type.v0().g()
        return fallbackClassifier is Q_2 && isDeclaredInSerializableContext(
            Jc.J_2.S(fallbackClassifier)
        )
    }

    /**
     * Math.round rounds halves up, so 1.5 becomes 2 and -1.5 becomes -1. Each edge is rounded on
     * its own.
     */
    fun toIntRect(rect: C0.c_2): u1.k_2 {
        val left = Math.round(rect.a)
        val top = Math.round(rect.b)
        val right = Math.round(rect.c)
        val bottom = Math.round(rect.d)
        return u1.k_2(left, top, right, bottom)
    }

    /**
     * From API 28, O1.b_2.r does the work. Earlier, top padding becomes height plus the font's top
     * (with font padding) or its ascent, both negative; with ascent -20 and height 32 the padding
     * is 12. When height is not above that metric's size, the padding stays as it is.
     */
    fun setFirstBaselineToTopHeight(view: TextView, height: Int) {
        android.support.v4.media.session.b_2.D(height)
        if (Build.VERSION.SDK_INT >= 28) {
            O1.b_2.r(view, height)
            return
        }
        val metrics = view.paint.fontMetricsInt
        val top = if (view.includeFontPadding) metrics.top else metrics.ascent
        if (height > Math.abs(top)) {
            view.setPadding(view.paddingLeft, height + top, view.paddingRight, view.paddingBottom)
        }
    }

    /**
     * Bottom padding becomes height minus the font's bottom (with font padding) or its descent;
     * with descent 6 and height 10 it is 4. Nothing changes when height is not above that metric.
     * Unlike the top version, this has no API 28 branch.
     */
    fun setLastBaselineToBottomHeight(view: TextView, height: Int) {
        android.support.v4.media.session.b_2.D(height)
        val metrics = view.paint.fontMetricsInt
        val bottom = if (view.includeFontPadding) metrics.bottom else metrics.descent
        if (height > Math.abs(bottom)) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, height - bottom)
        }
    }

    /**
     * getFontMetricsInt(null) returns the font's recommended line spacing, and the difference is
     * added as extra spacing with multiplier 1. For example, spacing 19 and height 24 add 5 px. A
     * smaller height gives negative extra spacing, and an equal one changes nothing.
     */
    fun setLineHeightPx(view: TextView, height: Int) {
        android.support.v4.media.session.b_2.D(height)
        val metrics = view.paint.getFontMetricsInt(null)
        if (height != metrics) {
            view.setLineSpacing((height - metrics).toFloat(), 1.0f)
        }
    }

    /**
     * The prefix is zd.b_2's internal name when Rc.d_2.f maps the class's yd.d_2.g(...).i() to an
     * id, and F_2.n's name for the descriptor otherwise. The result is the prefix, a dot and
     * functionName.
     */
    fun getInternalNameWithMember(classDescriptor: Sc.e_2, functionName: String): String {
        val classId = Rc.d_2.f(yd.d_2.g(classDescriptor).i())
        val internalName = if (classId != null) {
            zd.b_2.b(classId).e()
        } else {
            F_2.n(classDescriptor, kd.f_2.d)
        }
        return "$internalName.$functionName"
    }

    /**
     * Runs block on the current thread with the receiver and the coroutine, then settles the
     * coroutine with the outcome. Returns COROUTINE_SUSPENDED when the block suspends or when
     * coroutine.Y returns C_2.e. Otherwise it returns C_2.D(state) or throws a failure's cause.
     */
    fun startUndispatchedOrReturn(
        coroutine: ee.q_2,
        alwaysThrow: Boolean,
        receiver: ee.q_2,
        block: Cc.o_2
    ): Any? {
        var result: Any?
        try {
            // A vc.a_2 block is invoked directly; any other block goes through bd.s_2.U.
            result = if (block !is vc.a_2) {
                bd.s_2.U(block, receiver, coroutine)
            } else {
                block.invoke(receiver, coroutine)
            }
        } catch (dispatchException: Zd.J_2) {
            // A Zd.J_2 completes the coroutine with its cause as a failure and then rethrows the
            // cause. Any other throwable becomes a Zd.t result and passes through Y like a value.
            val cause = dispatchException.a
            coroutine.X(Zd.t(false, cause))
            throw cause
        } catch (error: Throwable) {
            result = Zd.t(false, error)
        }
        val suspended = uc.a_2.COROUTINE_SUSPENDED
        if (result !== suspended) {
            val state = coroutine.Y(result)
            if (state !== C_2.e) {
                coroutine.n0()
                // A failed state throws its cause unless alwaysThrow is false and the cause is a
                // D0_2 whose a is this coroutine.
                if (state is Zd.t) {
                    if (!alwaysThrow) {
                        val cause = state.a
                        // A timeout of this very coroutine returns the result instead of throwing
                        if (cause is D0_2 && cause.a === coroutine) {
                            // In that case a Zd.t result throws its own a, and any other result is
                            // returned as it is.
                            if (result is Zd.t) {
                                throw result.a
                            }
                            return result
                        }
                    }
                    throw state.a
                }
                // A state that is not a failure is unwrapped through C_2.D.
                return C_2.D(state)
            }
        }
        return suspended
    }

    /**
     * From API 26, returns the callback that a d2.j_2 holds. Below 26, or for any other callback,
     * returns the argument itself.
     */
    fun unwrapActionModeCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
        return if (callback is d2.j_2 && Build.VERSION.SDK_INT >= 26) {
            callback.a
        } else {
            callback
        }
    }

    /**
     * Packs the bounds' c and d into one Long, with x in the high 32 bits and y in the low 32, for
     * v.o. The two Longs it returns are unpacked into the rectangle's edges.
     */
    fun getBoundsInWindow(v: U0.v_2): C0.c_2 {
        val bounds = U0.y_2.g(v, true)
        val topLeft = v.o(bounds.d())
        // The 0xFFFFFFFF mask keeps a negative y's sign bits out of the x half; for c = 10f and d
        // = -1f, the high half stays the bits of 10f.
        val bottomRight = v.o(
            (java.lang.Float.floatToRawIntBits(bounds.c).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(bounds.d).toLong() and 0xFFFFFFFFL)
        )
        // shr 32 followed by toInt takes the high half as x; masking followed by toInt takes the
        // low half as y.
        return C0.c_2(
            java.lang.Float.intBitsToFloat((topLeft shr 32).toInt()),
            java.lang.Float.intBitsToFloat((topLeft and 0xFFFFFFFFL).toInt()),
            java.lang.Float.intBitsToFloat((bottomRight shr 32).toInt()),
            java.lang.Float.intBitsToFloat((bottomRight and 0xFFFFFFFFL).toInt())
        )
    }

    /**
     * Wraps only on API 26 and 27, and only a non-null callback that is not already a d2.j_2, so
     * it never wraps twice. unwrapActionModeCallback takes the callback back out.
     */
    fun wrapActionModeCallback(
        callback: ActionMode.Callback?,
        view: TextView
    ): ActionMode.Callback? {
        return if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 27 &&
            callback !is d2.j_2 && callback != null
        ) {
            d2.j_2(callback, view)
        } else {
            callback
        }
    }

    /**
     * Shows a toolbar with a back action above one of three bodies chosen by the view model's k0
     * state: the measured DataWrapper content, the LoadingState body from bc.a_2.j, or the
     * ErrorState body from bc.a_2.g with a retry action.
     */
    fun stateScreen(viewModel: e9.e_2?, composer: i0.m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-886311474)
        // The body is skipped and the given viewModel kept when bit 0 of changed is clear and
        // composerImpl.A() is true. (changed or 2) and 3 is 2 for low bits 00 or 10 and 3
        // otherwise.
        val screenViewModel: e9.e_2?
        if (((changed or 2) and 3) == 2 && composerImpl.A()) {
            composerImpl.R()
            screenViewModel = viewModel
        } else {
            composerImpl.T()
            // With bit 0 set and y() false, the given viewModel is also kept. Every other path
            // gets a view model from the owner.
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
                screenViewModel = viewModel
            } else {
                composerImpl.Y(1890788296)
                // Throws IllegalStateException when the composition provides no
                // ViewModelStoreOwner.
                val owner = B2.a_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = m.u(owner, composerImpl)
                composerImpl.Y(1729797275)
                // The extras are the owner's defaults when it has a default factory, and A2.a_2.b
                // otherwise.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    A2.a_2.b
                }
                val created = Jc.J_2.m0(e9.e_2::class.java, owner, factory, extras, composerImpl)
                composerImpl.p(false)
                composerImpl.p(false)
                screenViewModel = created as e9.e_2
            }
            composerImpl.q()
            val activeViewModel = screenViewModel!!
            // k0 chooses the body; m0 goes only to the content lambda of the DataWrapper body.
            val uiState = i0.s_2.m(activeViewModel.k0, composerImpl)
            val secondaryState = i0.s_2.m(activeViewModel.m0, composerImpl)
            val fillMaxSize = I.D0_2.c
            val columnPolicy = I.x_2.a(I.h_2.c, w0.c_2.m, composerImpl, 0)
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val materialized = w0.a_2.c(composerImpl, fillMaxSize)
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
            val toolbarModifier = I.D0_2.r(I.D0_2.a, 3)
            val title = bd.H_2.E(composerImpl, 2131951729)
            composerImpl.X(-605797371)
            val viewModelChanged = composerImpl.h(activeViewModel)
            var rememberedBack = composerImpl.L()
            val empty = i0.l.a
            // The back lambda, e9.c_2 with 0, is rebuilt when h reports the view model changed or
            // the slot holds the i0.l.a sentinel.
            if (viewModelChanged || rememberedBack === empty) {
                rememberedBack = e9.c_2(activeViewModel, 0)
                composerImpl.i0(rememberedBack)
            }
            val onBack = rememberedBack as Cc.a_2
            composerImpl.p(false)
            android.support.v4.media.session.b_2.y(toolbarModifier, title, null, onBack, composerImpl, 6, 4)
            val state = uiState.value as UiBase
            if (state is DataWrapper) {
                composerImpl.X(-1599686596)
                composerImpl.Y(-270267587)
                composerImpl.Y(-3687241)
                // The measurer, scope and flag below are checked only against the sentinel, so
                // each is built once and kept through later compositions.
                var rememberedMeasurer = composerImpl.L()
                if (rememberedMeasurer === empty) {
                    rememberedMeasurer = B_2()
                    composerImpl.i0(rememberedMeasurer)
                }
                composerImpl.p(false)
                val measurer = rememberedMeasurer as B_2
                composerImpl.Y(-3687241)
                var rememberedScope = composerImpl.L()
                if (rememberedScope === empty) {
                    rememberedScope = A1.r_2()
                    composerImpl.i0(rememberedScope)
                }
                composerImpl.p(false)
                val constraintScope = rememberedScope as A1.r_2
                composerImpl.Y(-3687241)
                var rememberedFlag = composerImpl.L()
                if (rememberedFlag === empty) {
                    rememberedFlag = i0.s_2.y(false)
                    composerImpl.i0(rememberedFlag)
                }
                composerImpl.p(false)
                // Its a is the measure policy. Its b is the callback passed, together with the
                // view model and both states, to the content lambda Ba.l.
                val measureResult = Ec.a_2.U(constraintScope, rememberedFlag as Y_2, measurer, composerImpl)
                val measurePolicy = measureResult.a as U_2
                val onHelpersChanged = measureResult.b as Cc.a_2
                U0.y_2.a(
                    e1.q_2.a(fillMaxSize, false, Ba.k_2(measurer, 4)),
                    q0.d_2.b(
                        composerImpl,
                        -819894182,
                        Ba.l(constraintScope, onHelpersChanged, activeViewModel, state, secondaryState, 1)
                    ),
                    measurePolicy,
                    composerImpl,
                    48
                )
                composerImpl.p(false)
                composerImpl.p(false)
            } else if (state is LoadingState) {
                composerImpl.X(-605727804)
                bc.a_2.j(composerImpl, 0)
                composerImpl.p(false)
            } else {
                // Any other UiBase throws whatever M2.a_2.g returns.
                if (state !is ErrorState) {
                    throw M2.a_2.g(-605793853, composerImpl, false)
                }
                composerImpl.X(-605726128)
                composerImpl.X(-605725942)
                val retryChanged = composerImpl.h(activeViewModel)
                var rememberedRetry = composerImpl.L()
                if (retryChanged || rememberedRetry === empty) {
                    // The retry lambda is e9.c_2 with 1, rebuilt on the same terms as the back
                    // lambda.
                    rememberedRetry = e9.c_2(activeViewModel, 1)
                    composerImpl.i0(rememberedRetry)
                }
                val onRetry = rememberedRetry as Cc.a_2
                composerImpl.p(false)
                bc.a_2.g(onRetry, composerImpl, 0)
                composerImpl.p(false)
            }
            composerImpl.p(true)
        }
        val updateScope = composerImpl.r()
        if (updateScope != null) {
            // The restart lambda carries screenViewModel, so it holds the resolved view model
            // rather than the original argument.
            updateScope.d = de.I_2(changed, 1, screenViewModel)
        }
    }

    /**
     * Lays out a full-width row whose height comes from one dimension resource, with the colors' b
     * as background and padding from a second dimension. It draws item.a through a.a_2.p tinted
     * with the colors' c, and item.b as text with the click lambda T_2(item, 21).
     */
    fun actionRow(item: ua.a_2, composer: i0.m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(1561803242)
        // dirty adds 4 when f(item) is true and 2 when it is false. With changed 0 and f false,
        // dirty is 2, and the row is skipped if A() is true.
        val dirty = changed or (if (composerImpl.f(item)) 4 else 2)
        if ((dirty and 3) == 2 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val rowHeight = F_2.q(composerImpl, 2131101320)
            val base = w0.o_2.a
            val rowModifier = I.D0_2.c(base, rowHeight).f(I.D0_2.a)
            val colors = F8.b_2.a
            val paddedModifier = I.b_2.z(
                C.A_2.g(rowModifier, (composerImpl.j(colors) as F8.a_2).b, A_2.b),
                F_2.q(composerImpl, 2131101328),
                0.0f,
                2
            )
            val rowPolicy = x0_2.a(I.h_2.f, w0.c_2.j, composerImpl, 6)
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val materialized = w0.a_2.c(composerImpl, paddedModifier)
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
            val iconRes = item.a
            val iconModifier = I.D0_2.s(base, 3)
            val centerVertically = w0.c_2.k
            a.a_2.p(
                2,
                iconRes,
                M2.a_2.p(centerVertically, iconModifier),
                (composerImpl.j(colors) as F8.a_2).c,
                0,
                0,
                null,
                composerImpl,
                0,
                112
            )
            val text = item.b
            val alignment = L0_2(centerVertically)
            val textColor = (composerImpl.j(colors) as F8.a_2).c
            composerImpl.X(-1947922362)
            // True only when bits 1 to 3 of dirty are exactly 4. With changed 0, dirty 4 (f true)
            // rebuilds the click and dirty 2 reuses it unless the slot holds the sentinel.
            val itemChanged = (dirty and 0xe) == 4
            var rememberedClick = composerImpl.L()
            if (itemChanged || rememberedClick === i0.l.a) {
                rememberedClick = T_2(item, 21)
                composerImpl.i0(rememberedClick)
            }
            val onClick = rememberedClick as Cc.a_2
            composerImpl.p(false)
            com.bumptech.glide.d_2.h(alignment, text, textColor, onClick, composerImpl, 0, 0)
            composerImpl.p(true)
        }
        val updateScope = composerImpl.r()
        if (updateScope != null) {
            updateScope.d = de.I_2(changed, 10, item)
        }
    }

    /**
     * Lays out a full-width box whose height comes from a dimension resource, with the colors' b
     * as background. It holds a button labelled from a string resource, placed at the top centre
     * and padded by another dimension; its click is e9.c_2 with 2.
     */
    fun bottomButton(modifier: w0.r_2, viewModel: e9.e_2, composer: i0.m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(1071633572)
        val dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed or
            (if (composerImpl.f(viewModel)) 32 else 16)
        // dirty adds 4 or 2 for the modifier and 32 or 16 for the view model. The body is skipped
        // when dirty and 0x13 is 18; for example, changed 0 with both f checks false gives 2 or
        // 16, which is 18.
        if ((dirty and 0x13) == 18 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val sized = I.D0_2.c(modifier, F_2.q(composerImpl, 2131099818))
            val fillMaxWidth = I.D0_2.a
            val filled = sized.f(fillMaxWidth)
            val colors = F8.b_2.a
            val background = C.A_2.g(filled, (composerImpl.j(colors) as F8.a_2).b, A_2.b)
            val boxPolicy = I.p_2.d(w0.c_2.a, false)
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val materialized = w0.a_2.c(composerImpl, background)
            val nodeFactory = W0.g_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            i0.s_2.E(W0.g_2.g, composerImpl, boxPolicy)
            i0.s_2.E(W0.g_2.f, composerImpl, localMap)
            i0.s_2.w(composerImpl, compositeKeyHash, W0.g_2.j)
            i0.s_2.A(composerImpl, W0.g_2.k)
            i0.s_2.E(W0.g_2.d, composerImpl, materialized)
            val label = bd.H_2.E(composerImpl, 2131952653)
            val base = w0.o_2.a
            val topCenter = w0.c_2.b
            val buttonModifier = I.b_2.B(
                I.u_2.b.b(base, topCenter).f(fillMaxWidth),
                0.0f,
                F_2.q(composerImpl, 2131099817),
                0.0f,
                0.0f,
                13
            )
            val textColor = (composerImpl.j(colors) as F8.a_2).c
            composerImpl.X(-852517612)
            // The click is rebuilt when bits 4 to 6 of dirty are exactly 32, as when f(viewModel)
            // was true with changed 0, or when the slot holds the sentinel.
            val viewModelChanged = (dirty and 0x70) == 32
            var rememberedClick = composerImpl.L()
            if (viewModelChanged || rememberedClick === i0.l.a) {
                rememberedClick = e9.c_2(viewModel, 2)
                composerImpl.i0(rememberedClick)
            }
            val onClick = rememberedClick as Cc.a_2
            composerImpl.p(false)
            android.support.v4.media.session.b_2.d(buttonModifier, false, label, onClick, textColor, composerImpl, 0, 2)
            composerImpl.p(true)
        }
        val updateScope = composerImpl.r()
        if (updateScope != null) {
            updateScope.d = k0_2(modifier, changed, 1, viewModel)
        }
    }

    /**
     * Bit 1 of defaultsMask forces capacity 0 and bit 2 forces SUSPEND, whatever values were
     * passed.
     */
    fun createChannel(capacity: Int, defaultsMask: Int, onBufferOverflow: a_2): h_2 {
        var resolvedCapacity = capacity
        var overflow = onBufferOverflow
        if ((defaultsMask and 1) != 0) {
            resolvedCapacity = 0
        }
        if ((defaultsMask and 2) != 0) {
            overflow = a_2.SUSPEND
        }
        // SUSPEND gives h_2 and any other overflow gives s_2, with two exceptions. -1 always gives
        // s_2(1, DROP_OLDEST) and throws IllegalArgumentException for any other overflow.
        // Int.MAX_VALUE always gives h_2. Capacities 0 and -2 with another overflow both get a
        // buffer of 1, and capacity 5 with DROP_OLDEST gives s_2(5, DROP_OLDEST).
        return when (resolvedCapacity) {
            -2 -> if (overflow == a_2.SUSPEND) h_2(k_2.b) else s_2(1, overflow)
            -1 -> {
                if (overflow != a_2.SUSPEND) {
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                }
                s_2(1, a_2.DROP_OLDEST)
            }
            0 -> if (overflow == a_2.SUSPEND) h_2(0) else s_2(1, overflow)
            Int.MAX_VALUE -> h_2(Int.MAX_VALUE)
            else -> if (overflow == a_2.SUSPEND) h_2(resolvedCapacity) else s_2(resolvedCapacity, overflow)
        }
    }

    /**
     * Loads model through Glide. The request manager for the context is reused until the context
     * changes, and the request builder is reused until the model, the manager, the transform or
     * the content scale changes. glideImageLayout then shows the image with the modifier built by
     * l4.f_2.a.
     */
    fun glideImage(model: Any?, modifier: w0.r_2, composer: i0.m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(1955430130)
        val requestTransform = l4.c_2.m
        composerImpl.Y(482162156)
        val context = composerImpl.j(X0.M_2.b) as Context
        composerImpl.Y(1157296644)
        val contextChanged = composerImpl.f(context)
        var rememberedManager = composerImpl.L()
        val empty = i0.l.a
        if (contextChanged || rememberedManager === empty) {
            rememberedManager = com.bumptech.glide.b_2.c(context)
            composerImpl.i0(rememberedManager)
        }
        composerImpl.p(false)
        val keys = arrayOfNulls<Any>(4)
        keys[0] = model
        val requestManager = rememberedManager as com.bumptech.glide.l
        keys[1] = requestManager
        keys[2] = requestTransform
        composerImpl.p(false)
        composerImpl.Y(1761561633)
        val contentScale = U0.g_2.b
        keys[3] = contentScale
        composerImpl.Y(-568225417)
        var anyChanged = false
        // or does not short-circuit, so f runs on every key each time.
        for (index in 0 until 4) {
            anyChanged = anyChanged or composerImpl.f(keys[index])
        }
        var rememberedRequest = composerImpl.L()
        if (anyChanged || rememberedRequest === empty) {
            val builder = com.bumptech.glide.j_2(requestManager.a, requestManager, Drawable::class.java, requestManager.b).F(model)
            rememberedRequest = builder
            if (contentScale == U0.g_2.a) {
                rememberedRequest = builder.k(w4.l.d, w4.g_2()) as com.bumptech.glide.j_2
            } else if (contentScale == U0.g_2.c || contentScale == contentScale) {
                rememberedRequest = builder.p(w4.l.c, w4.h_2(), false) as com.bumptech.glide.j_2
            }
            composerImpl.i0(rememberedRequest)
        }
        composerImpl.p(false)
        val requestBuilder = rememberedRequest as com.bumptech.glide.j_2
        composerImpl.p(false)
        composerImpl.Y(482162656)
        composerImpl.j(u0_2.a) as Boolean
        composerImpl.p(false)
        composerImpl.Y(482163560)
        glideImageLayout(l4.f_2.a(modifier, requestBuilder, 1.0f, null, 384), composerImpl, 0)
        composerImpl.p(false)
        val updateScope = composerImpl.r() ?: return
        updateScope.d = U3.k_2(model, changed, 7, modifier)
    }

    /**
     * Keeps a Glide request builder, a load state starting at l4.t.a, a painter state starting at
     * null, and the l4.w_2 listener that is given those two states. Each is rebuilt when the
     * model, the manager or the transform changes. content gets an l4.r_2 of the current painter
     * and load state inside a box.
     */
    fun glideImageWithState(model: Any?, modifier: w0.r_2, content: q0.c_2, composer: i0.m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(289486858)
        val requestTransform = l4.c_2.n
        composerImpl.Y(1096724416)
        val context = composerImpl.j(X0.M_2.b) as Context
        composerImpl.Y(1157296644)
        val contextChanged = composerImpl.f(context)
        var rememberedManager = composerImpl.L()
        val empty = i0.l.a
        if (contextChanged || rememberedManager === empty) {
            rememberedManager = com.bumptech.glide.b_2.c(context)
            composerImpl.i0(rememberedManager)
        }
        composerImpl.p(false)
        val requestManager = rememberedManager as com.bumptech.glide.l
        composerImpl.p(false)
        composerImpl.Y(1618982084)
        // All three f calls run, because or does not short-circuit.
        val requestKeysChanged = composerImpl.f(model) or composerImpl.f(requestManager) or composerImpl.f(requestTransform)
        var rememberedRequest = composerImpl.L()
        if (requestKeysChanged || rememberedRequest === empty) {
            rememberedRequest = com.bumptech.glide.j_2(requestManager.a, requestManager, Drawable::class.java, requestManager.b).F(model)
            composerImpl.i0(rememberedRequest)
        }
        composerImpl.p(false)
        val requestBuilder = rememberedRequest as com.bumptech.glide.j_2
        composerImpl.Y(1618982084)
        val stateKeysChanged = composerImpl.f(model) or composerImpl.f(requestManager) or composerImpl.f(requestTransform)
        var rememberedState = composerImpl.L()
        if (stateKeysChanged || rememberedState === empty) {
            rememberedState = i0.s_2.y(l4.t.a)
            composerImpl.i0(rememberedState)
        }
        composerImpl.p(false)
        val loadState = rememberedState as Y_2
        composerImpl.Y(1618982084)
        val painterKeysChanged = composerImpl.f(model) or composerImpl.f(requestManager) or composerImpl.f(requestTransform)
        var rememberedPainter = composerImpl.L()
        if (painterKeysChanged || rememberedPainter === empty) {
            rememberedPainter = i0.s_2.y(null)
            composerImpl.i0(rememberedPainter)
        }
        composerImpl.p(false)
        val painterState = rememberedPainter as Y_2
        composerImpl.Y(1618982084)
        val modelKeysChanged = composerImpl.f(model) or composerImpl.f(requestManager)
        val listenerKeysChanged = composerImpl.f(requestTransform) or modelKeysChanged
        var rememberedListener = composerImpl.L()
        if (listenerKeysChanged || rememberedListener === empty) {
            rememberedListener = l4.w_2(loadState, painterState)
            composerImpl.i0(rememberedListener)
        }
        composerImpl.p(false)
        val listener = rememberedListener as l4.w_2
        // Reads both values now, so content sees them as they stand in this composition.
        val contentScope = l4.r_2(painterState.value as I0.c_2?, loadState.value as l4.v_2)
        val imageModifier = l4.f_2.a(modifier, requestBuilder, null, listener, 1662)
        composerImpl.Y(733328855)
        val boxPolicy = I.p_2.e(w0.c_2.a, false, composerImpl, 0)
        composerImpl.Y(-1323940314)
        val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
        val localMap = composerImpl.l()
        val nodeFactory = W0.g_2.b
        val skippableContent = U0.y_2.o(imageModifier)
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.l0()
        }
        i0.s_2.E(W0.g_2.g, composerImpl, boxPolicy)
        i0.s_2.E(W0.g_2.f, composerImpl, localMap)
        val setCompositeKeyHash = W0.g_2.j
        // The hash is written on insert, or when L() differs from it.
        if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
            d0.a_2.e(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        d0.a_2.f(0, skippableContent, I0_2(composerImpl), composerImpl, 2058660585)
        // content's mask moves bits 10 to 12 of changed down to bits 4 to 6 and adds 8; for
        // example, changed 0x400 gives 0x18.
        content.h(contentScope, composerImpl, (changed shr 6) and 0x70 or 8)
        composerImpl.p(false)
        composerImpl.p(true)
        composerImpl.p(false)
        composerImpl.p(false)
        val updateScope = composerImpl.r() ?: return
        updateScope.d = q0_2(model, modifier, content, changed, 9)
    }

    fun wrapSerializer(serializer: ke.b_2): oe.c_2 {
        return oe.c_2(serializer)
    }

    /**
     * Shows a header, a pager and an action row for ua.d_2 states, or b5.a_2.f's body for a ua.c_2
     * state; any other state throws. The pager and action view models come from the composition's
     * ViewModelStoreOwner unless they are kept from the call.
     */
    fun signingScreen(
        viewModel: sa.n_2,
        pagerViewModel: va.d_2?,
        actionViewModel: ya.w_2?,
        composer: i0.m,
        changed: Int
    ) {
        var currentPagerViewModel = pagerViewModel
        val composerImpl = composer as i0.r_2
        composerImpl.Z(479668504)
        // Skipped when bit 0 of changed is clear, h(viewModel) is false and A() is true. Because
        // 0x90 is always set, the test reduces to 2 or 0x90 = 146 under the mask 0x93.
        val currentActionViewModel: ya.w_2?
        if (((changed or (if (composerImpl.h(viewModel)) 4 else 2) or 0x90) and 0x93) == 146 && composerImpl.A()) {
            composerImpl.R()
            currentActionViewModel = actionViewModel
        } else {
            composerImpl.T()
            // With bit 0 set and y() false, both given view models are kept. Otherwise both are
            // fetched, each in the same way stateScreen fetches its own.
            val resolvedPagerViewModel: va.d_2?
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
                resolvedPagerViewModel = currentPagerViewModel
                currentActionViewModel = actionViewModel
            } else {
                composerImpl.Y(1890788296)
                val pagerOwner = B2.a_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val pagerFactory = m.u(pagerOwner, composerImpl)
                composerImpl.Y(1729797275)
                val pagerExtras = if (pagerOwner is HasDefaultViewModelProviderFactory) {
                    pagerOwner.defaultViewModelCreationExtras
                } else {
                    A2.a_2.b
                }
                val createdPager = Jc.J_2.m0(va.d_2::class.java, pagerOwner, pagerFactory, pagerExtras, composerImpl)
                composerImpl.p(false)
                composerImpl.p(false)
                resolvedPagerViewModel = createdPager as va.d_2
                composerImpl.Y(1890788296)
                val actionOwner = B2.a_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val actionFactory = m.u(actionOwner, composerImpl)
                composerImpl.Y(1729797275)
                val actionExtras = if (actionOwner is HasDefaultViewModelProviderFactory) {
                    actionOwner.defaultViewModelCreationExtras
                } else {
                    A2.a_2.b
                }
                val createdAction = Jc.J_2.m0(ya.w_2::class.java, actionOwner, actionFactory, actionExtras, composerImpl)
                composerImpl.p(false)
                composerImpl.p(false)
                currentActionViewModel = createdAction as ya.w_2
            }
            composerImpl.q()
            val uiState = i0.s_2.m(viewModel.l0.value as i0_2, composerImpl)
            composerImpl.X(-732629395)
            var rememberedPageCount = composerImpl.L()
            val empty = i0.l.a
            if (rememberedPageCount === empty) {
                // The page-count lambda has no keys, so it is built once.
                rememberedPageCount = ComposableLambdas(18)
                composerImpl.i0(rememberedPageCount)
            }
            val pageCount = rememberedPageCount as Cc.a_2
            composerImpl.p(false)
            // The pager starts on page 0.
            val pagerState = N.I_2.b(0, pageCount, composerImpl, 438)
            composerImpl.X(-732627493)
            // The effect keyed on the pager state and both view models runs only when signingFlow
            // is not ONBOARDING_LOGIN.
            if (viewModel.signingFlow != SigningFlow.ONBOARDING_LOGIN) {
                composerImpl.X(-732623965)
                val effectKeysChanged = composerImpl.f(pagerState) or composerImpl.h(viewModel) or
                    composerImpl.h(resolvedPagerViewModel)
                var rememberedEffect = composerImpl.L()
                if (effectKeysChanged || rememberedEffect === empty) {
                    rememberedEffect = sa.h_2(pagerState, viewModel, resolvedPagerViewModel, null)
                    composerImpl.i0(rememberedEffect)
                }
                val effect = rememberedEffect as Cc.o_2
                composerImpl.p(false)
                i0.s_2.f(effect, composerImpl, pagerState)
            }
            composerImpl.p(false)
            var rememberedCoroutineScope = composerImpl.L()
            if (rememberedCoroutineScope === empty) {
                // Checked only against the sentinel, so it is built once and kept.
                rememberedCoroutineScope = i0.s_2.o(composerImpl)
                composerImpl.i0(rememberedCoroutineScope)
            }
            val coroutineScope = rememberedCoroutineScope as Zd.A_2
            val background = C.A_2.g(I.D0_2.c, bd.k_2.S(composerImpl, 2131034146), A_2.b)
            val columnPolicy = I.x_2.a(I.h_2.c, w0.c_2.m, composerImpl, 0)
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val materialized = w0.a_2.c(composerImpl, background)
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
            val state = uiState.value as ua.f_2
            if (state is ua.d_2) {
                composerImpl.X(1377438145)
                val title = state.a().a
                val subtitle = state.a().b
                val headerAction = state.a().d
                android.support.v4.media.session.b_2.x(null, title, state.a().c, subtitle, headerAction, composerImpl, 0, 1)
                val pagerModifier = I.A_2.b(I.D0_2.r(I.D0_2.a, 3))
                val pageSpacing = F_2.D(composerImpl, 2131361896)
                val pageContent = sa.b_2.a
                // Recording the resolved pager view model lets the restart lambda carry it instead
                // of the original argument.
                currentPagerViewModel = resolvedPagerViewModel
                android.support.v4.media.session.b_2.l(
                    pagerState, pagerModifier, null, null, pageSpacing, 0.0f, null, null, false, null, null,
                    null, pageContent, composerImpl, 0
                )
                // A ua.b_2 gets an action lambda over the scope, the view model and the pager
                // state. A ua.e_2 gets one over the action view model and the view model. Any
                // other ua.d_2 throws.
                if (state is ua.b_2) {
                    composerImpl.X(598659118)
                    val actionItem = state.b
                    composerImpl.X(598663346)
                    val actionKeysChanged = composerImpl.h(coroutineScope) or composerImpl.f(pagerState) or
                        composerImpl.h(viewModel)
                    var rememberedAction = composerImpl.L()
                    if (actionKeysChanged || rememberedAction === empty) {
                        rememberedAction = D9.i_2(coroutineScope, viewModel, pagerState, 15)
                        composerImpl.i0(rememberedAction)
                    }
                    val onAction = rememberedAction as Cc.a_2
                    composerImpl.p(false)
                    actionRow(ua.a_2.a(actionItem, onAction), composerImpl, 0)
                    composerImpl.p(false)
                } else {
                    if (state !is ua.e_2) {
                        throw M2.a_2.g(598657523, composerImpl, false)
                    }
                    composerImpl.X(598682522)
                    val actionItem = state.b
                    composerImpl.X(598686750)
                    val actionKeysChanged = composerImpl.h(currentActionViewModel) or composerImpl.h(viewModel)
                    var rememberedAction = composerImpl.L()
                    if (actionKeysChanged || rememberedAction === empty) {
                        rememberedAction = j0_2(11, currentActionViewModel, viewModel)
                        composerImpl.i0(rememberedAction)
                    }
                    val onAction = rememberedAction as Cc.a_2
                    composerImpl.p(false)
                    actionRow(ua.a_2.a(actionItem, onAction), composerImpl, 0)
                    composerImpl.p(false)
                }
                composerImpl.p(false)
            } else {
                currentPagerViewModel = resolvedPagerViewModel
                if (state !is ua.c_2) {
                    throw M2.a_2.g(598620399, composerImpl, false)
                }
                composerImpl.X(1379848984)
                b5.a_2.f(state.a, composerImpl, 0)
                composerImpl.p(false)
            }
            composerImpl.p(true)
        }
        val updateScope = composerImpl.r()
        if (updateScope != null) {
            updateScope.d = C9.i_2(viewModel, currentPagerViewModel, currentActionViewModel, changed, 16)
        }
    }

    /**
     * Emits one childless node, created through B3.B_2 around the node factory, with l4.d_2.a as
     * its policy and the materialized modifier. With changed 0 and f false, the masked value is 2,
     * so the node is skipped if A() is true.
     */
    fun glideImageLayout(modifier: w0.r_2, composer: i0.m, changed: Int) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1856253139)
        if ((((if (composerImpl.f(modifier)) 4 else 2) or changed) and 0xb) == 2 && composerImpl.A()) {
            composerImpl.R()
        } else {
            composerImpl.Y(544976794)
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val materialized = w0.a_2.c(composerImpl, modifier)
            val localMap = composerImpl.l()
            val nodeFactory = W0.g_2.b
            composerImpl.Y(1405779621)
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(B3.B_2(2, nodeFactory))
            } else {
                composerImpl.l0()
            }
            i0.s_2.E(W0.g_2.g, composerImpl, l4.d_2.a)
            i0.s_2.E(W0.g_2.f, composerImpl, localMap)
            i0.s_2.E(W0.g_2.d, composerImpl, materialized)
            val setCompositeKeyHash = W0.g_2.j
            if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
                d0.a_2.e(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            composerImpl.p(true)
            composerImpl.p(false)
            composerImpl.p(false)
        }
        val updateScope = composerImpl.r() ?: return
        updateScope.d = Hb.g_2(changed, 8, modifier)
    }

    /**
     * Forwards to y1.j_2.a with y1.y_2(62, 0) as the third argument. It computes a parameter's
     * dirty bits only when changed leaves that parameter's slot at zero.
     */
    fun defaultPopup(
        popupPositionProvider: y1.x_2,
        onDismissRequest: Rc.m,
        content: q0.c_2,
        composer: i0.m,
        changed: Int
    ) {
        val composerImpl = composer as i0.r_2
        composerImpl.Z(-1507102480)
        // The slots are 0xe for the position provider (4 or 2 from f), 0x70 for onDismissRequest
        // and 0x380 for content (both from h).
        var dirty = if ((changed and 0xe) == 0) {
            (if (composerImpl.f(popupPositionProvider)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.h(onDismissRequest)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.h(content)) 256 else 128)
        }
        // 0x2db gives 146 when all three slots read as unchanged and bit 0 is clear; the body is
        // then skipped if A() is true.
        if ((dirty and 0x2db) == 146 && composerImpl.A()) {
            composerImpl.R()
        } else {
            // The forwarded mask keeps slots 0 and 1, sets 0x180 for the fixed third argument, and
            // shifts content's bits left by 3 into 0x1c00. For example, dirty 0x92 gives 0x592.
            y1.j_2.a(
                popupPositionProvider, onDismissRequest, y1.y_2(62, 0), content, composerImpl,
                (dirty and 0xe) or 0x180 or (dirty and 0x70) or ((dirty shl 3) and 0x1c00), 0
            )
        }
        val updateScope = composerImpl.r() ?: return
        updateScope.d = q0_2(popupPositionProvider, onDismissRequest, content, changed, 8)
    }

    /**
     * Adds value under key. f(key) gives the key's index, or for a new key a negative number whose
     * inv() is the insert slot, so -4 inserts at 3. A first value is stored alone, and a J_2 has
     * value added. The very same object (===) leaves the entry as it is. Any other second value
     * turns the entry into a J_2 of both, even when equals would find them equal.
     */
    fun putValue(set: I_2, key: Any?, value: Any?) {
        val index = set.f(key)
        val isNewKey = index < 0
        val currentValue = if (isNewKey) null else set.c[index]

        val newValue = if (currentValue == null) {
            value
        } else if (currentValue is J_2) {
            currentValue.a(value)
            currentValue
        } else if (currentValue === value) {
            currentValue
        } else {
            J_2().apply {
                a(currentValue)
                a(value)
            }
        }

        if (isNewKey) {
            val insertAt = index.inv()
            set.b[insertAt] = key
            set.c[insertAt] = newValue
        } else {
            set.c[index] = newValue
        }
    }

    /**
     * Calls backing.b() first, then returns set when backing.i is above 0 and the shared qc.g_2.b
     * otherwise.
     */
    fun getOrEmpty(set: qc.g_2): qc.g_2 {
        val backing = set.a
        backing.b()
        return if (backing.i > 0) set else qc.g_2.b
    }

    /**
     * Decodes the whole string in OBJ mode, then needs lexer.f() to return 10. Anything else is
     * reported through T2.B_2.o, naming the character just before lexer.b.
     */
    fun decodeFromString(
        format: pe.p_2,
        deserializer: ke.b_2,
        string: String
    ): Any? {
        val lexer = T2.B_2(string)
        val result = qe.n_2(format, qe.r_2.OBJ, lexer, deserializer.d()).k(deserializer)
        if (lexer.f().toInt() != 10) {
            T2.B_2.o(
                lexer,
                "Expected EOF after parsing, but had ${string[lexer.b - 1]} instead",
                0,
                6
            )
            throw NullPointerException()
        }
        return result
    }

    fun decodeWithFormat(
        decoder: ne.a_2,
        descriptor: me.f_2,
        index: Int,
        deserializer: ke.b_2
    ): Any? {
        // Passes null as the previous value.
        val result = decoder.z(descriptor, index, deserializer, null)
        return result
    }

    /**
     * Encodes value in OBJ mode into a builder backed by a char array taken from the pool, or by a
     * new array of 128 chars. sb.k() in the finally block runs whether encoding succeeds or
     * throws.
     */
    fun encodeToString(
        format: pe.p_2,
        serializer: ke.b_2,
        value: Any?
    ): String {
        val sb = B4.a_2(7, false)
        val pool = qe.b_2.c
        var buffer: CharArray?
        // Reuse a pooled char array when one is available
        synchronized(pool) {
            val arrays = pool.b as pc.l
            val empty = arrays.isEmpty()
            buffer = null
            val taken = (if (empty) null else arrays.removeLast()) as CharArray?
            if (taken != null) {
                // pool.a is lowered by the taken array's size under the same lock that guards the
                // list.
                pool.a -= taken.size
                buffer = taken
            }
        }
        sb.c = buffer ?: CharArray(128)
        try {
            val mode = qe.r_2.OBJ
            val modeReuseCache = arrayOfNulls<qe.o_2>(qe.r_2.h.a())
            val jsonComposer = Hd.l(sb, 5, false)
            qe.o_2(jsonComposer, format, mode, modeReuseCache).n(serializer, value)
            return sb.toString()
        } finally {
            sb.k()
        }
    }

    fun <T> createEnumEntries(entries: Array<T>): wc.b_2<T> where T : Enum<T> {
        return wc.b_2(entries)
    }

}
