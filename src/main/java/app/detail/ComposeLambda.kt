/*
 * Implements one three-argument function object whose constructor-chosen kind selects which of
 * seven UI bodies invoke renders, with the two captured values as that body's inputs. Every branch
 * reads the composer from the second argument, and all but kinds 2 and 5 read an int flag set from
 * the third and skip emitting when those bits masked with 0x11 equal 16 and the composer's A()
 * returns true. Branches that emit a node call b0, then k(factory) or l0 depending on S, write
 * five values through i0.s_2, and close with p(true); each X(key) is closed by a later p(false) in
 * nested order. Click callbacks are cached by reading L() and building and storing a new one with
 * i0 only when the change check reports true or the stored value is the i0.l.a sentinel.
 */
package app.detail

import I.D0_2
import I.X_2
import I.x0_2
import I.z0_2
import U0.U_2
import X0.M_2
import android.content.Context
import app.compose.lambdas.ClickCallback
import app.compose.lambdas.CoroutineLauncher
import app.content.AlertDialogBuilder
import app.model.view.Episode
import app.model.view.LocationProgram
import app.navigation2.DrawBehindFunction
import app.navigation2.IndexedCallback
import app.navigation2.ToggleCallback
import app.query.Modifier2
import app.theme.ThemeColors
import app.theme.ThemeColorsProvider
import app.ui.compose2.ComposeWidgets
import app.ui.items.ProgramItems
import app.ui.text.Titles
import app.ui.common.F_2
import app.ui.common.H_2
import com.ldf.tele7.ui.ComposableLambdas
import app.ui.compose3.P1
import app.ui.compose3.X0_2
import i0.Y_2
import i0.c1_2
import i0.m0_2

/**
 * The kind value picks the branch in invoke. captured1 and captured2 are untyped and are cast
 * differently per branch, so a mismatched pairing only fails, with ClassCastException, when invoke
 * runs.
 */
class ComposeLambda(
    @JvmField val kind: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 3 with state in captured1 and onToggle in captured2, the reverse of the argument
     * order; branch 3 reads them back in that same swapped order.
     */
    constructor(onToggle: Function1<*, *>, state: Y_2) : this(3, state, onToggle)

    /**
     * p1 is read only by kind 2; the other branches ignore it. Every path ends by returning Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind outside 0 to 5, negative values included, falls through to the else branch.
        when (kind) {
            0 -> {
                val composer = p2 as i0.m
                val changed = (p3 as Number).toInt()
                // Example: changed 0x12 gives 0x12 and 0x11 = 0x10 = 16, so R() runs if A() is
                // true; changed 0x13 gives 0x11 = 17, so the column is always emitted.
                if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    // Wraps D0_2.a with the state from C.A_2.p(composer) and the flag true; this
                    // result is the modifier materialized for the column below.
                    val scrollModifier = C.A_2.q(D0_2.a, C.A_2.p(composer), true)
                    val items = captured1 as ArrayList<*>
                    val onClick = captured2 as Function1<*, *>
                    val measurePolicy = I.x_2.a(I.h_2.c, w0.c_2.m, composer, 0)
                    val composerImpl = composer as i0.r_2
                    val hashCode = composerImpl.T.hashCode()
                    val localMap: m0_2 = composerImpl.l()
                    val materialized = w0.a_2.c(composer, scrollModifier)
                    val factory = W0.g_2.b
                    // Emits the scrollable column node
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.l0()
                    }
                    i0.s_2.E(W0.g_2.g, composer, measurePolicy)
                    i0.s_2.E(W0.g_2.f, composer, localMap)
                    i0.s_2.w(composer, hashCode, W0.g_2.j)
                    i0.s_2.A(composer, W0.g_2.k)
                    i0.s_2.E(W0.g_2.d, composer, materialized)
                    composerImpl.X(1961647558)
                    // Each element is cast to LocationProgram, so any other element type throws
                    // here; an empty list still emits the column with only the trailing 16f
                    // spacer.
                    for (item in items) {
                        ProgramItems.programItem(I.b_2.z(w0.o_2.a, 20f, 0.0f, 2), item as LocationProgram, onClick, composer, 6)
                    }
                    // Closes the X(1961647558) group opened before the loop; the spacer and
                    // p(true) that follow sit outside it.
                    composerImpl.p(false)
                    I.b_2.h(composer, D0_2.c(D0_2.a, 16f))
                    composerImpl.p(true)
                }
            }
            1 -> {
                val composer = p2 as i0.m
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val composerImpl = composer as i0.r_2
                    composerImpl.X(1098189691)
                    // A null captured1 skips only the first text; the X and p(false) pair still
                    // runs so the group is present on both paths.
                    val value = captured1 as String?
                    if (value != null) {
                        val contrastHigh = (composerImpl.j(ThemeColorsProvider.LocalThemeColors) as ThemeColors).contrastHigh
                        ComposeWidgets.text(w0.o_2.a, value, contrastHigh, null, 0, 0, composerImpl, 6, 56)
                    }
                    composerImpl.p(false)
                    // The second text is drawn on every non-skipped call, after the group is
                    // closed, and needs captured2 to be a non-null String or the cast throws.
                    ComposeWidgets.text(
                        null,
                        captured2 as String,
                        (composerImpl.j(ThemeColorsProvider.LocalThemeColors) as ThemeColors).contrastLow,
                        null, 0, 0, composerImpl, 0, 57
                    )
                }
            }
            2 -> {
                val s = p1 as l4.r_2
                val composer = p2 as i0.m
                // The thumbnail path is taken only when s.a is an l4.u_2; any other value, null
                // included, takes the placeholder path below.
                val loaded = s.a is l4.u_2
                val modifier = w0.o_2.a
                if (loaded) {
                    val composerImpl = composer as i0.r_2
                    composerImpl.X(206784948)
                    // Width 243f, height 161f and radius 5f are repeated in the placeholder branch
                    // so both paths occupy the same box.
                    val width = 243f
                    val widthModifier = D0_2.o(modifier, width)
                    val height = 161f
                    val sizeModifier = D0_2.c(widthModifier, height)
                    val radius = 5f
                    val clipped = A0.g_2.b(sizeModifier, Q.e_2.a(radius))
                    val episode = captured1 as Episode
                    val onPlay = captured2 as Function1<*, *>
                    val measurePolicy: U_2 = I.p_2.d(w0.c_2.a, false)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap: m0_2 = composerImpl.l()
                    val materialized = w0.a_2.c(composerImpl, clipped)
                    val factory = W0.g_2.b
                    // Emits the box node holding the thumbnail
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.l0()
                    }
                    i0.s_2.E(W0.g_2.g, composerImpl, measurePolicy)
                    i0.s_2.E(W0.g_2.f, composerImpl, localMap)
                    i0.s_2.w(composerImpl, hashCode, W0.g_2.j)
                    i0.s_2.A(composerImpl, W0.g_2.k)
                    i0.s_2.E(W0.g_2.d, composerImpl, materialized)
                    // Rebuilds the same width, height and clip chain as clipped for the image
                    // itself, so the image matches its containing box.
                    val imageModifier = A0.g_2.b(D0_2.c(D0_2.o(modifier, width), height), Q.e_2.a(radius))
                    C.A_2.c(s.b, episode.imageUrl, imageModifier, null, U0.g_2.a, 0.0f, composerImpl, 24584, 104)
                    composerImpl.X(-362352679)
                    // When hasVideo is false, the play-button group is not opened at all, while
                    // the surrounding X(-362352679) group still is.
                    if (episode.hasVideo) {
                        // Play button centered over the thumbnail
                        val iconSize = D0_2.s(modifier, 3f)
                        val center = w0.c_2.e
                        val aligned = I.u_2.b.b(iconSize, center)
                        composerImpl.X(-362344705)
                        // The non-short-circuit or evaluates both f calls every time, so neither
                        // check is skipped when the first one already reports a change.
                        val invalid = composerImpl.f(onPlay) or composerImpl.f(episode)
                        var onClick = composerImpl.L()
                        if (invalid || onClick === i0.l.a) {
                            // The cached callback is rebuilt when onPlay or episode changes, so it
                            // never keeps an outdated episode.
                            onClick = ClickCallback(onPlay, episode, 1)
                            composerImpl.i0(onClick)
                        }
                        val action = onClick as Function0<*>
                        composerImpl.p(false)
                        val clickable = C.A_2.k(aligned, false, null, action, 15)
                        C.A_2.c(
                            bd.s_2.N(2131165485, composerImpl, 0), "Bouton pour jouer la vid\u00e9o", clickable, null, null,
                            0.0f, composerImpl, 56, 120
                        )
                    }
                    // Closes, in nested order, the X(-362352679) group, the box opened with b0,
                    // and the outer X(206784948) group.
                    composerImpl.p(false)
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    // Placeholder while the image is not loaded
                    val composerImpl = composer as i0.r_2
                    composerImpl.X(207977177)
                    val sizeModifier = D0_2.c(D0_2.o(modifier, 243f), 161f)
                    val colorsLocal: c1_2 = ThemeColorsProvider.LocalThemeColors
                    val background = (composerImpl.j(colorsLocal) as ThemeColors).background
                    val accent = (composerImpl.j(colorsLocal) as ThemeColors).accent
                    val radiusDp = 5f
                    // Both radii come from the same 5f value, so the packed corner radius is
                    // symmetric.
                    val radiusX = ProgramItems.dpToPx(radiusDp, composerImpl)
                    val radiusY = ProgramItems.dpToPx(radiusDp, composerImpl)
                    // Corner radius packed as two floats in one long
                    val cornerRadius = (radiusX.toRawBits().toLong() shl 32) or (radiusY.toRawBits().toLong() and 0xffffffffL)
                    // The same packed radius is passed for all four corners, together with the
                    // background and accent colors read above.
                    I.b_2.h(
                        composerImpl,
                        sizeModifier.f(
                            A0.g_2.d(
                                C.A_2.g(modifier, background, D0.A_2.b),
                                DrawBehindFunction(background, cornerRadius, cornerRadius, cornerRadius, cornerRadius, accent)
                            )
                        )
                    )
                    composerImpl.p(false)
                }
            }
            3 -> {
                val composer = p2 as i0.m
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    val centerVertically = w0.c_2.k
                    val onToggle = captured2 as Function1<*, *>
                    val state = captured1 as Y_2
                    val measurePolicy: z0_2 = x0_2.a(I.h_2.a, centerVertically, composer, 48)
                    val composerImpl = composer as i0.r_2
                    val hashCode = composerImpl.T.hashCode()
                    val localMap: m0_2 = composerImpl.l()
                    val modifier = w0.o_2.a
                    val materialized = w0.a_2.c(composer, modifier)
                    val factory = W0.g_2.b
                    // Emits the row node
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.l0()
                    }
                    i0.s_2.E(W0.g_2.g, composer, measurePolicy)
                    i0.s_2.E(W0.g_2.f, composer, localMap)
                    i0.s_2.w(composer, hashCode, W0.g_2.j)
                    i0.s_2.A(composer, W0.g_2.k)
                    i0.s_2.E(W0.g_2.d, composer, materialized)
                    val start = F_2.q(composer, 2131099891)
                    val end = F_2.q(composer, 2131099885)
                    val textModifier = I.b_2.A(modifier, start, F_2.q(composer, 2131099892), end, F_2.q(composer, 2131099892))
                    // Picks resource 2131951857 when ComposeWidgets.isChecked(state) is true and
                    // 2131951858 otherwise, since takeIf yields null on false.
                    val label = H_2.E(composer, 2131951857.takeIf { ComposeWidgets.isChecked(state) } ?: 2131951858)
                    val accent = (composerImpl.j(ThemeColorsProvider.LocalThemeColors) as ThemeColors).accent
                    composerImpl.X(1321017825)
                    // The cached ToggleCallback is keyed only on onToggle; a changed state object
                    // alone does not rebuild it.
                    val invalid = composerImpl.f(onToggle)
                    var onClick = composerImpl.L()
                    if (invalid || onClick === i0.l.a) {
                        onClick = ToggleCallback(onToggle, state, 1)
                        composerImpl.i0(onClick)
                    }
                    val action = onClick as Function0<*>
                    composerImpl.p(false)
                    android.support.v4.media.session.b_2.p(textModifier, label, accent, null, action, composer, 0, 8)
                    val iconModifier = D0_2.k(
                        I.b_2.B(modifier, F_2.q(composer, 2131099887), 0.0f, 0.0f, 0.0f, 14),
                        F_2.q(composer, 2131099890)
                    )
                    // The icon is chosen from state.value cast to Boolean directly, not through
                    // isChecked; a null or non-Boolean value throws here.
                    X0_2.a(
                        bd.s_2.N(2131165420.takeIf { state.value as Boolean } ?: 2131165421, composer, 0), "", iconModifier, D0.t.g,
                        composer, 3128, 0
                    )
                    // Closes the row opened with b0, after the label and the icon have both been
                    // emitted inside it.
                    composerImpl.p(true)
                }
            }
            4 -> {
                val composer = p2 as i0.m
                val changed = (p3 as Number).toInt()
                // Both captured values may be null; input is passed through unchanged to whichever
                // call runs below.
                val input = captured2 as Modifier2?
                val node = captured1 as AlertDialogBuilder?
                if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else if (node != null) {
                    val composerImpl = composer as i0.r_2
                    composerImpl.X(12391884)
                    android.support.v4.media.session.b_2.A(node, input, composerImpl, 0)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as i0.r_2
                    composerImpl.X(12468702)
                    android.support.v4.media.session.b_2.q(input, composerImpl, 0)
                    composerImpl.p(false)
                }
            }
            // This branch has no skip check and never reads p3, so it emits on every call.
            5 -> {
                val composer = p2 as i0.m
                val composerImpl = composer as i0.r_2
                composerImpl.X(1495909560)
                val coroutineScope = captured1 as Zd.A_2
                // Uses h, not f, as the change check, and keys the cache only on the scope; a new
                // tooltipState alone leaves the old CoroutineLauncher in place.
                val scopeChanged = composerImpl.h(coroutineScope)
                val tooltipState = captured2 as P1
                var onClick = composerImpl.L()
                if (scopeChanged || onClick === i0.l.a) {
                    onClick = CoroutineLauncher(coroutineScope, tooltipState, 1)
                    composerImpl.i0(onClick)
                }
                val action = onClick as Function0<*>
                composerImpl.p(false)
                // The action is passed first, and the content comes from
                // ComposableLambdas.tooltipButtonContent; the remaining slots are null or false
                // defaults paired with the trailing int arguments.
                bc.a_2.e(
                    action, null, false, null, null, null, null, null, null, ComposableLambdas.tooltipButtonContent, composerImpl,
                    805306368, 510
                )
            }
            else -> {
                val composer = p2 as i0.m
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    // The content modifier gets the 2131099851 dimension from F_2.q before the
                    // scroll wrapper is added, so both apply to the column emitted below.
                    val scrollModifier = C.A_2.q(I.b_2.z(D0_2.a, F_2.q(composer, 2131099851), 0.0f, 2), C.A_2.p(composer), true)
                    val onSwitchClick = captured1 as Function0<*>
                    val onLinkClick = captured2 as Function0<*>
                    val measurePolicy = I.x_2.a(I.h_2.c, w0.c_2.m, composer, 0)
                    val composerImpl = composer as i0.r_2
                    val hashCode = composerImpl.T.hashCode()
                    val localMap: m0_2 = composerImpl.l()
                    val materialized = w0.a_2.c(composer, scrollModifier)
                    val factory = W0.g_2.b
                    // Emits the scrollable column node
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.l0()
                    }
                    i0.s_2.E(W0.g_2.g, composer, measurePolicy)
                    i0.s_2.E(W0.g_2.f, composer, localMap)
                    i0.s_2.w(composer, hashCode, W0.g_2.j)
                    i0.s_2.A(composer, W0.g_2.k)
                    i0.s_2.E(W0.g_2.d, composer, materialized)
                    val centerHorizontally = w0.c_2.n
                    val titleModifier = X_2(centerHorizontally)
                    val localContext: c1_2 = M_2.b
                    // Title and description text come from the Context read through M_2.b with
                    // getString, while the switch label and link text come from H_2.E.
                    val title = (composerImpl.j(localContext) as Context).getString(2131951762)
                    val colorsLocal: c1_2 = ThemeColorsProvider.LocalThemeColors
                    Titles.title(titleModifier, title, (composerImpl.j(colorsLocal) as ThemeColors).contrastLow, 0, 0, 0, composer, 0, 56)
                    val topPadding = F_2.q(composer, 2131099850)
                    val modifier = w0.o_2.a
                    val descriptionModifier = I.b_2.B(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
                    val description = (composerImpl.j(localContext) as Context).getString(2131951761)
                    ComposeWidgets.text(
                        descriptionModifier, description, (composerImpl.j(colorsLocal) as ThemeColors).contrastLow, s1.k_2(3), 0, 0,
                        composer, 0, 48
                    )
                    // onSwitchClick is passed uncached, unlike onLinkClick below, so it goes in as
                    // captured.
                    android.support.v4.media.session.b_2.c(
                        I.b_2.B(modifier, 0.0f, F_2.q(composer, 2131099849), 0.0f, 0.0f, 13),
                        false, H_2.E(composer, 2131951760), false, onSwitchClick, composer, 3072, 2
                    )
                    val linkModifier = I.b_2.B(
                        X_2(centerHorizontally), 0.0f, F_2.q(composer, 2131099853), 0.0f,
                        F_2.q(composer, 2131099852), 5
                    )
                    composerImpl.X(1564040246)
                    val invalid = composerImpl.f(onLinkClick)
                    var onClick = composerImpl.L()
                    // IndexedCallback(13, onLinkClick) is rebuilt only when onLinkClick changes or
                    // nothing has been stored yet.
                    if (invalid || onClick === i0.l.a) {
                        onClick = IndexedCallback(13, onLinkClick)
                        composerImpl.i0(onClick)
                    }
                    val action = onClick as Function0<*>
                    composerImpl.p(false)
                    ComposeWidgets.linkText(
                        C.A_2.k(linkModifier, false, null, action, 15), H_2.E(composer, 2131951754),
                        (composerImpl.j(colorsLocal) as ThemeColors).contrastLow, null, 0, s1.l.c, composer, 196608, 24
                    )
                    // Closes the scrollable column opened with b0; the link's X(1564040246) group
                    // was already closed by p(false) above.
                    composerImpl.p(true)
                }
            }
        }
        // Every kind, including the skipped and null-node paths, reaches this single return.
        return Unit
    }
}
