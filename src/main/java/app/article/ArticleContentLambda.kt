/*
 * Runs one of five lambda bodies on a single class, picked by kind, and reinterprets the five
 * captured slots for each body. Kinds 0 and 1 lay out constrained children. Both read scopeRef.b
 * before calling scopeRef.e() and invoke onDispose when it has changed by the end. Their
 * constraint lambdas are cached: the value returned by c.L() is replaced and stored with c.i0 when
 * it equals the i0.l.a sentinel or a ref it depends on reports a change through c.f. Kind 3
 * handles one step of a transform gesture and reports through Ref holders. Kind 2 and the fallback
 * forward the slots to other functions.
 */
package app.article

import android.content.Context
import android.widget.Toast
import app.newsletters.NewslettersConstraintsBuilder
import app.newsletters.NewslettersFragmentViewModel
import app.newsletters.state.Done
import app.newsletters.state.Idle
import app.newsletters.state.Loading
import app.newsletters.state.NewslettersContent
import app.newsletters.state.NewslettersState
import app.newsletters.state.ToastMessage
import app.pages.Pages
import com.ldf.tele7.ui.DataWrapper
import kotlin.jvm.internal.Ref
import navigation.NavigatorImpl

// One class serves several captured lambdas; kind selects which body runs.
@Suppress("UNCHECKED_CAST")
class ArticleContentLambda private constructor(
    private val kind: Int,
    private val scope: Any?,
    private val onDispose: Any?,
    private val item: Any?,
    private val pager: Any?,
    private val state: Any?,
) : (Any?, Any?) -> Unit {

    /**
     * Both secondary constructors move kind to the front of the primary constructor's arguments.
     * The slot order scope, onDispose, item, pager, state stays the same.
     */
    constructor(
        scope: Any?,
        onDispose: Any?,
        item: Any?,
        pager: Any?,
        state: q0.c_2?,
        unused: Int,
        kind: Int,
    ) : this(kind, scope, onDispose, item, pager, state)

    constructor(
        scope: Any?,
        onDispose: oc.e_2?,
        item: Any?,
        pager: Any?,
        state: Any?,
        kind: Int,
    ) : this(kind, scope, onDispose, item, pager, state)

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                // Constraint layout with a title, the pager, its indicator and a button.
                val composer = first as i0.m
                val changed = (second as Number).toInt()
                val pagerState = pager as N.F_2
                val content = item as Pages
                val scopeRef = scope as A1.r_2
                // The expression parses as (changed and 0xb) xor 2. For example, changed 2 gives 2
                // xor 2 = 0, so R() runs if A() is true. changed 3 gives 3, which is not 0, so the
                // layout is built.
                if ((changed and 0xb xor 2) == 0 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    // The value is captured before scopeRef.e() so the check at the end can tell
                    // whether it changed during this pass.
                    val group = scopeRef.b
                    scopeRef.e()
                    val c = composer as i0.r_2
                    c.X(1949143838)
                    // The four refs are taken in order from the same object, and each later
                    // constraint lambda is keyed on the refs it links.
                    val refs = scopeRef.c().b as A1.r_2
                    val titleRef = refs.b()
                    val pagerRef = refs.b()
                    val indicatorRef = refs.b()
                    val buttonRef = refs.b()
                    val text = content.title
                    c.X(1586900560)
                    var cached = c.L()
                    val empty = i0.l.a
                    // ConstraintLambda captures nothing, so only the empty sentinel triggers
                    // storing it. No ref key is checked.
                    if (cached == empty) {
                        cached = ConstraintLambda
                        c.i0(cached)
                    }
                    val titleConstraints = cached as (A1.j_2) -> Unit
                    c.p(false)
                    val modifier = w0.o_2.a
                    android.support.v4.media.session.b_2.w(A1.r_2.a(modifier, titleRef, titleConstraints), text, c, 384)
                    val fill = I.D0_2.a
                    c.X(1586913396)
                    val refsChanged = c.f(titleRef) or c.f(pagerRef)
                    var cachedPager = c.L()
                    // The pager constraints capture titleRef and pagerRef, so a change to either
                    // one rebuilds the ChainConstraintLambda with kind 0.
                    if (refsChanged || cachedPager == empty) {
                        cachedPager = ChainConstraintLambda(titleRef, pagerRef, 0)
                        c.i0(cachedPager)
                    }
                    val pagerConstraints = cachedPager as (A1.j_2) -> Unit
                    c.p(false)
                    val pagerModifier = A1.r_2.a(fill, pagerRef, pagerConstraints)
                    val pagerLimit = app.ui.common.F_2.D(c, 2131361905)
                    android.support.v4.media.session.b_2.l(pagerState, pagerModifier, null, null, pagerLimit, 0.0F, null, null, false,
                        null, null, null, q0.d_2.d(-1708532747, ArticleComposable(content, 0), c), c, 0)
                    val indicatorPadding = I.b_2.B(fill, 0.0F, app.ui.common.F_2.q(c, 2131101381), 0.0F, 0.0F, 13)
                    c.X(1586939018)
                    val pagerChanged = c.f(pagerRef)
                    var cachedIndicator = c.L()
                    // Only pagerRef is captured here, so it is the only key.
                    // AnchoredConstraintLambda is built with kind 0.
                    if (pagerChanged || cachedIndicator == empty) {
                        cachedIndicator = AnchoredConstraintLambda(pagerRef, 0)
                        c.i0(cachedIndicator)
                    }
                    val indicatorConstraints = cachedIndicator as (A1.j_2) -> Unit
                    c.p(false)
                    val indicatorModifier = A1.r_2.a(indicatorPadding, indicatorRef, indicatorConstraints)
                    // The indicator is fed pagerState.m() and the value of pagerState.d.d.
                    a.a_2.p(pagerState.m(), (pagerState.d.d as i0.e0).i(), indicatorModifier, 0L, 0, 0, null, c, 0, 120)
                    val buttonPadding = I.b_2.B(modifier, 0.0F, app.ui.common.F_2.q(c, 2131101379), 0.0F, app.ui.common.F_2.q(c, 2131101378), 5)
                    c.X(1586962031)
                    val buttonRefsChanged = c.f(indicatorRef) or c.f(buttonRef)
                    var cachedButton = c.L()
                    if (buttonRefsChanged || cachedButton == empty) {
                        cachedButton = ChainConstraintLambda(indicatorRef, buttonRef, 1)
                        c.i0(cachedButton)
                    }
                    val buttonConstraints = cachedButton as (A1.j_2) -> Unit
                    c.p(false)
                    val buttonModifier = A1.r_2.a(buttonPadding, buttonRef, buttonConstraints)
                    val action = content.action
                    val label = action.label
                    val onClick = action.onClick
                    // The button reads the Boolean held in state on every pass. Its label and
                    // onClick come from content.action.
                    android.support.v4.media.session.b_2.c(buttonModifier, (state as i0.Y_2<*>).value as Boolean, label, false, onClick, c, 0, 8)
                    c.p(false)
                    // onDispose runs only when scopeRef.b differs from the value read at the start
                    // of this pass.
                    if (scopeRef.b != group) {
                        (onDispose as Function0<*>).invoke()
                    }
                }
                return
            }
            1 -> {
                // Newsletters layout: header box above the list, plus the one-shot state handling.
                val composer = first as i0.m
                val changed = (second as Number).toInt()
                val viewModel = item as NewslettersFragmentViewModel
                val scopeRef = scope as A1.r_2
                if ((changed and 0xb xor 2) == 0 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val group = scopeRef.b
                    scopeRef.e()
                    val c = composer as i0.r_2
                    c.X(1422118170)
                    val refs = scopeRef.c().b as A1.r_2
                    val headerRef = refs.b()
                    val listRef = refs.b()
                    val modifier = w0.o_2.a
                    val background = C.A_2.g(I.D0_2.s(modifier, 3), bd.k_2.S(c, 2131034146), D0.A_2.b)
                    c.X(1569902938)
                    val listChanged = c.f(listRef)
                    var cached = c.L()
                    val empty = i0.l.a
                    // The header constraints capture listRef, so they are rebuilt with kind 2 when
                    // that ref changes.
                    if (listChanged || cached == empty) {
                        cached = AnchoredConstraintLambda(listRef, 2)
                        c.i0(cached)
                    }
                    val headerConstraints = cached as (A1.j_2) -> Unit
                    c.p(false)
                    val headerModifier = I.b_2.B(A1.r_2.a(background, headerRef, headerConstraints), 0.0F, app.ui.common.F_2.q(c, 2131099819), 0.0F, 0.0F, 13)
                    val measurePolicy = I.p_2.d(w0.c_2.a, false)
                    val hashCode = c.T.hashCode()
                    val locals = c.l()
                    val materialized = w0.a_2.c(c, headerModifier)
                    val constructor = W0.g_2.b
                    c.b0()
                    // c.S chooses between c.k(constructor) and c.l0(). After that, the following
                    // i0.s_2 calls store measurePolicy, locals, hashCode and the materialized
                    // modifier under the W0.g_2 keys.
                    if (c.S) {
                        c.k(constructor)
                    } else {
                        c.l0()
                    }
                    i0.s_2.E(W0.g_2.g, c, measurePolicy)
                    i0.s_2.E(W0.g_2.f, c, locals)
                    i0.s_2.w(c, hashCode, W0.g_2.j)
                    i0.s_2.A(c, W0.g_2.k)
                    i0.s_2.E(W0.g_2.d, c, materialized)
                    bc.a_2.k((pager as DataWrapper<*>).data as NewslettersContent, c, 0)
                    // The state is read on every pass. A ToastMessage shows a short toast
                    // (duration 0) on each pass that still sees it. Done closes the navigator
                    // after its group is closed. Loading draws nothing.
                    val value = (state as i0.b1_2<*>).value as NewslettersState
                    if (value is ToastMessage) {
                        c.X(256491893)
                        Toast.makeText(c.j(X0.M_2.b) as Context, value.message, 0).show()
                        c.p(false)
                    } else if (value == Loading) {
                        c.X(-638619412)
                        c.p(false)
                    } else if (value == Done) {
                        c.X(256498485)
                        c.p(false)
                        (viewModel.navigator as NavigatorImpl).close()
                    } else {
                        if (value != Idle) {
                            // Any state other than the four handled here throws the value built by
                            // M2.a_2.g. A new NewslettersState type therefore needs its own
                            // branch.
                            throw M2.a_2.g(256484325, c, false)
                        }
                        c.X(256500605)
                        com.bumptech.glide.c_2.i(null, c, 0)
                        c.p(false)
                    }
                    // The result of M2.a_2.i is checked against the same empty sentinel.
                    // NewslettersConstraintsBuilder takes no arguments, so it is stored only when
                    // nothing is cached.
                    var cachedList = M2.a_2.i(1569943630, c, true)
                    if (cachedList == empty) {
                        cachedList = NewslettersConstraintsBuilder
                        c.i0(cachedList)
                    }
                    val listConstraints = cachedList as (A1.j_2) -> Unit
                    c.p(false)
                    be.m.g(A1.r_2.a(modifier, listRef, listConstraints), viewModel, c, 0)
                    // Only this body passes both refs to scopeRef.d, together with A1.g_2.c.
                    scopeRef.d(arrayOf<A1.k_2>(headerRef, listRef), A1.g_2.c)
                    c.p(false)
                    if (scopeRef.b != group) {
                        (onDispose as Function0<*>).invoke()
                    }
                }
                return
            }
            2 -> {
                val composer = first as i0.m
                (second as Number).toInt()
                // The five slots are forwarded unchanged under the types this call expects,
                // followed by the composer.
                bd.H_2.a(scope as w0.r_2, onDispose as D0.O_2, item as app.ui.compose3.A_2, pager as app.ui.compose3.B_2, state as q0.c_2, composer, i0.s_2.H(196609))
                return
            }
            3 -> {
                // Transform gesture step: forwards zoom and pan to the zoom state when accepted.
                val event = first as Q0.m
                val pressed = second as Boolean
                val changes = event.a as List<*>
                if (pressed) {
                    val currentSpan = E.O1_2.g(event, true)
                    val previousSpan = E.O1_2.g(event, false)
                    // A span of zero on either side keeps the zoom at 1.0, which avoids dividing
                    // by zero. For example, a current span of 200 and a previous span of 100 give
                    // a zoom of 2.0.
                    val zoomChange: Float = if (currentSpan == 0.0F || previousSpan == 0.0F) 1.0F else currentSpan / previousSpan
                    val panChange = E.O1_2.h(event)
                    // Nothing is forwarded when the zoom stays 1.0 and the pan equals 0L.
                    if (zoomChange != 1.0F || !C0.b_2.c(panChange, 0L)) {
                        val centroid = E.O1_2.f(event, true)
                        val uptime = (changes[0] as Q0.v_2).b
                        // The callback in scope decides whether to accept the step. When it
                        // returns true, se.w_2.a(event) runs even if zoomState.r is false. The
                        // centroid and uptime are passed on only when zoomState.r is true.
                        if ((scope as Hb.g_2).invoke(C0.b_2(panChange), zoomChange) as Boolean) {
                            val zoomState = (onDispose as a3.b_2).m as se.D_2
                            if (zoomState.r) {
                                Zd.C_2.v(zoomState.z0(), null, null, se.y_2(zoomState, panChange, zoomChange, centroid, uptime, null), 3)
                            }
                            se.w_2.a(event)
                        }
                    }
                    (item as Ref.BooleanRef).element = true
                }
                // item is set whenever pressed is true, and pager is set when more than one change
                // is present. state always receives the first change, so an empty change list
                // throws here.
                if (changes.size > 1) {
                    (pager as Ref.BooleanRef).element = true
                }
                (state as Ref.ObjectRef<Any?>).element = changes[0]
                return
            }
            else -> {
                val composer = first as i0.m
                (second as Number).toInt()
                // As in kind 2, the slots are forwarded under this call's own types.
                z.g_2.e(scope as app.ui.compose3.N0_2, onDispose as w0.r_2, item as A.A_2, pager as String, state as q0.c_2, composer, i0.s_2.H(24961))
                return
            }
        }
    }
}
