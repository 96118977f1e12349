/*
 * Runs one of many single-argument behaviours picked by the LambdaSwitch's kind, each casting the
 * captured object and the argument p1 to the types that kind works on and returning that kind's
 * result, or Unit when the kind only acts. Several kinds change the captured object as they go:
 * the scroll kinds carry fractional remainders in it between calls, kind 3 accumulates a flag, and
 * kind 2 keeps a path, bitmap, canvas and canvas scope in border.q so later draws reuse them. A
 * captured object or argument of the wrong type fails at its cast.
 */
package app.animation
import C.Z0
import E.L0_2
import E.M0_2
import E.n1_2
import R.A0_2
import W0.F0_2
import account.NeedAccountContent
import action.PendingAction
import android.graphics.Path
import android.graphics.RectF
import com.ldf.tele7.ui.UiState
import com.ldf.tele7.ui.UiStateError
import com.ldf.tele7.ui.UiStateLoading
import com.ldf.tele7.ui.UiStateSuccess
import com.ldf.tele7.ui.feature.account.bottomsheet.NeedAccountBottomSheetFragment
import com.ldf.tele7.ui.feature.account.bottomsheet.NeedAccountModalBottomSheetFragment
import com.ldf.tele7.ui.feature.platforms.catalog.CatalogFragment
import databinding.BottomSheetNeedAccountBinding
import databinding.FragmentCatalogBinding
import databinding.FragmentWebContentBinding
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import resources.ContextResourcesProvider
import result.CachedResult
import result.SuccessResult
import webcontent.WebContent
import webcontent.WebContentFragment

/**
 * LambdaSwitch's kinds other than 12, 24, 25 and 28, unchanged; out of the build until the types
 * they work on are in.
 */
/** LambdaSwitch's constructor for kind 21: it uses the pager state, and the second argument is never read. */
fun LambdaSwitch(pagerState: N.K_2, ignored: L0_2) = LambdaSwitch(pagerState, 21)

/**
 * Kinds not listed in the when reach the else branch, which expects a PendingAction and a
 * JSONArray, so they fail at those casts unless given such objects.
 */
@Suppress("UNCHECKED_CAST")
internal fun LambdaSwitch.invokeOtherKinds(p1: Any?): Any? {
        // The value of the matching branch is the function's result, so side-effect branches end
        // in Unit to keep the return uniform.
        return when (kind) {
            0 -> {
                // Calls the captured two-argument callback with p1's e value and with p1's f
                // passed through the converter's b.
                val callback = captured as (Any?, Any?) -> Any?
                val converter = A.e_2.j
                val animation = p1 as A.l
                callback(animation.e.getValue(), converter.b.invoke(animation.f))
                Unit
            }
            1 -> {
                // Kinds 1, 18 and 19 all call A.n0_2 with their captured owner, using 0, 1 and 3
                // respectively; p1 is only cast and its value is not used.
                val owner = captured as A.j0_2
                p1 as i0.I_2
                A.n0_2(owner, 0)
            }
            2 -> {
                // Drawing only happens when drawScope.a() times border.r is not negative and the
                // smaller side of drawScope.a.d() is above zero; otherwise the result is
                // drawScope.b(A.W_2(21)).
                val border = captured as C.G_2
                val drawScope = p1 as A0.d_2
                val drawResult: t3.f_2
                if (drawScope.a() * border.r >= 0.0f && C0.e_2.c(drawScope.a.d()) > 0.0f) {
                    // A border.r that u1.f_2.b matches to 0 gives a stroke of 1; otherwise it is
                    // the product rounded up, then capped at half the smaller side rounded up.
                    // Example: a() 2.75 and r 2 give 5.5, so 6; with a smaller side of 10 the cap
                    // is 5, so strokeWidth is 5.
                    val strokePx = if (u1.f_2.b(border.r, 0.0f)) {
                        1.0f
                    } else {
                        Math.ceil((drawScope.a() * border.r).toDouble()).toFloat()
                    }
                    val minDimension = C0.e_2.c(drawScope.a.d())
                    val strokeWidth = Math.min(strokePx, Math.ceil((minDimension / 2f).toDouble()).toFloat())
                    val halfStroke = strokeWidth / 2f
                    // Two floats packed into one long: first value in the high 32 bits, second in the low 32 bits.
                    val packedValue = (halfStroke.toRawBits().toLong() shl 32) or
                            (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The packed size is read back as width from the high bits and height from the
                    // low bits, each reduced by one stroke width. Example: 100 by 40 with stroke 4
                    // gives 96 by 36, paired with the offset (2, 2).
                    val insetWidth = Float.fromBits((drawScope.a.d() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((drawScope.a.d() and 0xffffffffL).toInt()) - strokeWidth
                    val packedValue2 = (insetWidth.toRawBits().toLong() shl 32) or
                            (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokeWidth * 2f
                    // overlayBlock is true when two strokes exceed the smaller side; for example
                    // stroke 5 on a side of 8 gives 10 > 8. Each outline branch takes a different
                    // drawing path when it is set.
                    val overlayBlock = doubleStroke > C0.e_2.c(drawScope.a.d())
                    // Three outline classes are handled below, D0.G_2, D0.I_2 and D0.H_2; any
                    // other outline throws K3.g_2(0).
                    val outline = border.t.a(drawScope.a.d(), drawScope.a.getLayoutDirection(), drawScope)

                    if (outline is D0.G_2) {
                        val painter = border.s
                        val outlinePath = outline.f
                        // When overlayBlock is set the outline is drawn directly through A.a0_2
                        // with code 7; otherwise it is rendered into the cached bitmap built
                        // below.
                        if (overlayBlock) {
                            drawResult = drawScope.b(A.a0_2(7, outline, painter))
                        } else {
                            val bitmapConfig: Int
                            val tintFilter: D0.m?
                            if (painter != null) {
                                tintFilter = D0.m(D0.t.b(painter.a, 1.0f), 5)
                                bitmapConfig = 1
                            } else {
                                bitmapConfig = 0
                                tintFilter = null
                            }
                            val bounds = outlinePath.c()
                            val top = bounds.b
                            val left = bounds.a
                            // border.q is created on first use and kept, so its path, bitmap,
                            // canvas and canvas scope survive from one draw to the next; both the
                            // path branch and the round-rect branch use it.
                            if (border.q == null) {
                                border.q = C.C_2()
                            }
                            val pathCache = border.q!!
                            var borderPath = pathCache.d
                            if (borderPath == null) {
                                borderPath = D0.l.a()
                                pathCache.d = borderPath
                            }
                            // The reused path has e() applied before a new rect is added, so each
                            // draw builds on the same object instead of a new one.
                            borderPath.e()
                            val rectLeft = bounds.a
                            val rectBottom = bounds.d
                            val rectRight = bounds.c
                            val rectTop = bounds.b
                            // A NaN in any edge of the bounds is reported through D0.l.b with its
                            // message before the rect is set.
                            if (rectLeft.isNaN() || rectTop.isNaN() || rectRight.isNaN() || rectBottom.isNaN()) {
                                D0.l.b("Invalid rectangle, make sure no value is NaN")
                            }
                            if (borderPath.b == null) {
                                borderPath.b = RectF()
                            }
                            // The RectF on the path is created once and then only reset to the
                            // current bounds, added counterclockwise, and combined with the
                            // outline's path through d with mode 0.
                            borderPath.b!!.set(rectLeft, rectTop, rectRight, rectBottom)
                            borderPath.a.addRect(borderPath.b!!, Path.Direction.CCW)
                            borderPath.d(borderPath, outlinePath, 0)
                            val bitmapRef = Ref.ObjectRef<D0.g_2>()
                            // Packs the bounds' width and height, each rounded up, as ints into
                            // one long. Example: left 2 and right 12.3 give a width of 11.
                            val bitmapSize = (Math.ceil((bounds.c - left).toDouble()).toFloat().toInt().toLong() shl 32) or
                                    (Math.ceil((bounds.d - top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL)
                            val bitmapCache = border.q!!
                            var bitmap = bitmapCache.a
                            var canvas = bitmapCache.b
                            // A cached bitmap is kept only when its a() is 0 or matches the wanted
                            // config; it is also replaced when the bitmap or canvas is missing, or
                            // when the draw size exceeds the bitmap's width or height.
                            val compatibleConfig = bitmap?.a() == 0 || bitmapConfig == bitmap?.a()
                            if (bitmap == null || canvas == null ||
                                Float.fromBits((drawScope.a.d() shr 32).toInt()) > bitmap.a.width ||
                                Float.fromBits((drawScope.a.d() and 0xffffffffL).toInt()) > bitmap.a.height ||
                                !compatibleConfig
                            ) {
                                // The new bitmap takes its dimensions from the packed bounds size
                                // and a fresh canvas is made for it; both are stored back in
                                // border.q.
                                bitmap = D0.A_2.f((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), bitmapConfig)
                                bitmapCache.a = bitmap
                                canvas = D0.A_2.a(bitmap)
                                bitmapCache.b = canvas
                            }
                            var canvasScope = bitmapCache.c
                            if (canvasScope == null) {
                                canvasScope = F0.b_2()
                                bitmapCache.c = canvasScope
                            }
                            val drawContext = canvasScope.b
                            val drawParams = canvasScope.a
                            val drawSize = b5.a_2.e0(bitmapSize)
                            val layoutDirection = drawScope.a.getLayoutDirection()
                            // The scope's four draw parameters are saved, pointed at this draw's
                            // scope, layout direction, canvas and size, and restored after
                            // drawing, so the cached scope never keeps this draw's values between
                            // calls.
                            val previousDensity = drawParams.a
                            val previousLayoutDirection = drawParams.b
                            val previousCanvas = drawParams.c
                            val previousSize = drawParams.d
                            drawParams.a = drawScope
                            drawParams.b = layoutDirection
                            drawParams.c = canvas
                            drawParams.d = drawSize
                            // canvas.m() here is paired with canvas.h() once drawing into the
                            // bitmap is done.
                            canvas.m()
                            F0.d_2.y0(canvasScope, D0.t.b, 0L, drawSize, 0.0f, null, 58)
                            // O is called with the negated bounds origin, and the outer finally
                            // calls it with the opposite values, so the draw context is put back
                            // even if drawing throws.
                            val dx = -left
                            val dy = -top
                            (drawContext.b as a4.c_2).O(dx, dy)
                            try {
                                // The outline is drawn with a style of doubled stroke width, then
                                // the border path is drawn under a scale about the center.
                                F0.d_2.x(canvasScope, outline.f, painter, 0.0f, F0.h_2(0, 0, doubleStroke, 0.0f, 30), 52)
                                val width = Float.fromBits((canvasScope.d() shr 32).toInt())
                                // Each scale factor is (size + 1) / size, for example 51 / 50 =
                                // 1.02 for a width of 50; the inner finally undoes q().m() with
                                // q().h() and restores the saved size.
                                val scaleX = (width + 1f) / Float.fromBits((canvasScope.d() shr 32).toInt())
                                val scaleY = (Float.fromBits((canvasScope.d() and 0xffffffffL).toInt()) + 1f) /
                                        Float.fromBits((canvasScope.d() and 0xffffffffL).toInt())
                                val center = canvasScope.s0()
                                val savedSize = drawContext.s()
                                drawContext.q().m()
                                try {
                                    (drawContext.b as a4.c_2).M(scaleX, scaleY, center)
                                    F0.d_2.x(canvasScope, borderPath, painter, 0.0f, null, 28)
                                } finally {
                                    drawContext.q().h()
                                    drawContext.B(savedSize)
                                }
                            } finally {
                                (drawContext.b as a4.c_2).O(-dx, -dy)
                            }
                            canvas.h()
                            drawParams.a = previousDensity
                            drawParams.b = previousLayoutDirection
                            drawParams.c = previousCanvas
                            drawParams.d = previousSize
                            // After the saved parameters are restored, Android's prepareToDraw is
                            // called on the bitmap, and the bitmap goes through a Ref into C.F_2
                            // together with the bounds, the size and the tint filter.
                            bitmap.a.prepareToDraw()
                            bitmapRef.element = bitmap
                            drawResult = drawScope.b(C.F_2(bounds, bitmapRef, bitmapSize, tintFilter))
                        }
                    } else if (outline is D0.I_2) {
                        val painter = border.s
                        val roundRect = outline.f
                        // When b_2.b0 accepts the round rect, drawing goes through C.E_2 with the
                        // corner radius e_3 and the offset and size packed earlier; otherwise a
                        // path is built.
                        if (android.support.v4.media.session.b_2.b0(roundRect)) {
                            val cornerRadius = roundRect.e_3
                            val stroke = F0.h_2(0, 0, strokeWidth, 0.0f, 30)
                            drawResult = drawScope.b(
                                C.E_2(overlayBlock, painter, cornerRadius, halfStroke, strokeWidth, packedValue, packedValue2, stroke)
                            )
                        } else {
                            if (border.q == null) {
                                border.q = C.C_2()
                            }
                            val pathCache = border.q!!
                            var borderPath = pathCache.d
                            if (borderPath == null) {
                                borderPath = D0.l.a()
                                pathCache.d = borderPath
                            }
                            borderPath.e()
                            // The outer path comes from the whole round rect; unless overlayBlock
                            // is set, an inner round rect is combined into it through d with mode
                            // 0, and A.a0_2 is then called with code 6.
                            D0.j_2.b(borderPath, roundRect)
                            if (!overlayBlock) {
                                val innerPath = D0.l.a()
                                // The inner rect runs from (strokeWidth, strokeWidth) to b() and
                                // a() each less one stroke. Example: b() 100, a() 40 and stroke 4
                                // give (4, 4, 96, 36), with each corner radius passed through
                                // C.A_2.s with the stroke.
                                val innerRight = roundRect.b() - strokeWidth
                                val innerBottom = roundRect.a() - strokeWidth
                                val topLeftRadius = C.A_2.s(roundRect.e_3, strokeWidth)
                                val topRightRadius = C.A_2.s(roundRect.f, strokeWidth)
                                val bottomLeftRadius = C.A_2.s(roundRect.h, strokeWidth)
                                val bottomRightRadius = C.A_2.s(roundRect.g, strokeWidth)
                                D0.j_2.b(
                                    innerPath,
                                    C0.d_2(
                                        strokeWidth, strokeWidth, innerRight, innerBottom,
                                        topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
                                    )
                                )
                                borderPath.d(borderPath, innerPath, 0)
                            }
                            drawResult = drawScope.b(A.a0_2(6, borderPath, painter))
                        }
                    } else {
                        if (outline !is D0.H_2) {
                            throw K3.g_2(0)
                        }
                        val painter = border.s
                        // With overlayBlock the rect uses offset 0, the full draw size and style
                        // F0.g_2.a; otherwise it uses the inset offset and size with a stroke
                        // style of strokeWidth.
                        val offset = if (overlayBlock) 0L else packedValue
                        val size = if (overlayBlock) drawScope.a.d() else packedValue2
                        val style: F0.e_2 = if (overlayBlock) F0.g_2.a else F0.h_2(0, 0, strokeWidth, 0.0f, 30)
                        drawResult = drawScope.b(C.D_2(painter, offset, size, style))
                    }
                } else {
                    drawResult = drawScope.b(A.W_2(21))
                }
                drawResult
            }
            3 -> {
                // The flag only moves from false to true, and the branch returns its negation.
                // Example: nodes with o false, false, true, false return true, true, false, false.
                val found = captured as Ref.BooleanRef
                val node = p1 as F0_2
                val canDelete = found.element || (node as M0_2).o
                found.element = canDelete
                !canDelete
            }
            4 -> {
                val clickable = captured as C.T_2
                p1 as C0.b_2
                // The captured clickable's w runs only while its v is true; the p1 value is only
                // cast.
                if (clickable.v) clickable.w.invoke()
                Unit
            }
            5 -> {
                // Moves the position by the delta plus the carried fraction f, clamped to 0
                // through e.i(), applies only whole pixels and keeps the rest in f.
                val scroller = captured as Z0
                val delta = p1 as Float
                val position = scroller.a
                val target = position.i() + delta + scroller.f
                val clamped = u6.u0_2.t(target, 0.0f, scroller.e.i().toFloat())
                val withinBounds = target == clamped
                val consumed = clamped - position.i()
                val rounded = Math.round(consumed)
                position.j(position.i() + rounded)
                scroller.f = consumed - rounded
                // Example: position 10, delta 2.3, f 0.4 give target 12.7 and consumed 2.7; the
                // position becomes 13, f is -0.3 and 2.3 is returned. At position 98 with limit
                // 100 and delta 5, the position is clamped to 100 and 2 is returned.
                if (!withinBounds) consumed else delta
            }
            6 -> {
                (captured as i0.d0_2).j(p1 as Float)
                Unit
            }
            7 -> {
                val action = captured as R.f0_2
                p1 as Q0.v_2
                // Runs the captured action; p1 is only cast and its value is not used.
                action.invoke()
                Unit
            }
            8 -> {
                val node = captured as n1_2
                val offset = p1 as C0.b_2
                // Calls node.c with node.k, the offset's a and node.j, and wraps the result in a
                // new C0.b_2.
                val result = node.c(node.k, offset.a, node.j)
                C0.b_2(result)
            }
            9 -> {
                val fragment = captured as CatalogFragment
                val uiState = p1 as UiState
                // Success hides the loader (View.GONE is 8), sets the content's bottom padding
                // from a dimension resource and submits the result list to the adapter.
                if (uiState is UiStateSuccess) {
                    (fragment.binding as FragmentCatalogBinding).loader.setVisibility(8)
                    val content = (fragment.binding as FragmentCatalogBinding).content
                    val bottomPadding = (fragment.resourcesProvider as ContextResourcesProvider).context.resources
                        .getDimensionPixelSize(2131100270)
                    content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, bottomPadding)
                    fragment.adapter.submitItems((uiState.data as SuccessResult).value as List<*>)
                } else if (uiState is UiStateError) {
                    (fragment.binding as FragmentCatalogBinding).loader.setVisibility(8)
                    val content = (fragment.binding as FragmentCatalogBinding).content
                    content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, 0)
                    val cached = uiState.data as CachedResult?
                    fragment.adapter.submitItems(cached?.items())
                } else {
                    // Loading empties the adapter, shows its loading state and makes the loader
                    // visible (View.VISIBLE is 0); any other state throws K3.g_2(0).
                    if (uiState !is UiStateLoading) {
                        throw K3.g_2(0)
                    }
                    fragment.adapter.submitItems(emptyList<Any?>())
                    fragment.adapter.showLoading()
                    (fragment.binding as FragmentCatalogBinding).loader.setVisibility(0)
                }
                Unit
            }
            10 -> {
                val vector = captured as k0.e_2
                p1 as U0.i0_2
                val items = vector.a
                val count = vector.c
                // Calls c() on each of the first c entries of the vector's array; entries past
                // that count are not touched.
                for (index in 0 until count) {
                    (items[index] as U0.V_2).c()
                }
                Unit
            }
            11 -> {
                val fragment = captured as WebContentFragment
                // A null content or a null binding leaves the toolbar and web view unchanged;
                // otherwise the title is set and the URL loaded.
                val content = p1 as WebContent?
                if (content != null) {
                    (fragment.safeBinding as FragmentWebContentBinding?)?.toolbar?.title?.setText(content.title)
                    (fragment.safeBinding as FragmentWebContentBinding?)?.webView?.loadUrl(content.url)
                }
                Unit
            }
            13 -> {
                val item = captured as K.n_2
                // Returns the result of G0 called with the int argument and the item's e.
                item.G0(p1 as Int, item.e)
            }
            14 -> {
                val listState = captured as K.A_2
                // The drag delta is negated; a negative value needs d() and a positive value needs
                // c() to proceed, otherwise nothing is consumed. Zero always passes.
                var delta = -(p1 as Float)
                var consumed = 0.0f
                if ((!(delta < 0.0f) || listState.d()) && (!(delta > 0.0f) || listState.c())) {
                    // A pending scroll above half a pixel on entry is reported through H.a_2.c
                    // before the new delta is added to it.
                    if (!(Math.abs(listState.h) <= 0.5f)) {
                        H.a_2.c("entered drag with non-zero pending scroll")
                    }
                    listState.d = true
                    listState.h += delta
                    if (Math.abs(listState.h) > 0.5f) {
                        val pixelsToScroll = listState.h
                        val rounded = Math.round(pixelsToScroll)
                        // The rounded pending scroll is tried against the current position; when a
                        // previous position exists it must also accept the shift, or the move
                        // falls back to the path without a target.
                        var targetedPosition: K.q_2? = (listState.f.getValue() as K.q_2).a(rounded, !listState.b)
                        if (targetedPosition != null) {
                            val previous = listState.c
                            if (previous != null) {
                                val shifted = previous.a(rounded, true)
                                if (shifted != null) {
                                    listState.c = shifted
                                } else {
                                    targetedPosition = null
                                }
                            }
                        }
                        if (targetedPosition != null) {
                            // With a target the state is updated through g, v is set so observers
                            // see the change, and i receives the pixels consumed; without one,
                            // k?.k() runs and i gets the state's current h().
                            listState.g(targetedPosition, listState.b, true)
                            listState.v.setValue(Unit)
                            listState.i(pixelsToScroll - listState.h, targetedPosition)
                        } else {
                            listState.k?.k()
                            listState.i(pixelsToScroll - listState.h, listState.h())
                        }
                    }
                    // A pending remainder still above half a pixel is removed from the delta and
                    // cleared, so the result reports only what was used.
                    if (!(Math.abs(listState.h) <= 0.5f)) {
                        delta -= listState.h
                        listState.h = 0.0f
                    }
                    consumed = delta
                }
                -consumed
            }
            15 -> {
                (captured as i0.e0).j((p1 as Float).toInt())
                Unit
            }
            16 -> {
                (captured as L.y_2).c(p1 as Int)
            }
            17 -> {
                // Same steps as the list drag above, on the grid state's fields g, e, r and j,
                // rounding through Ec.a_2.W instead of Math.round.
                val gridState = captured as L.B_2
                var delta = -(p1 as Float)
                var consumed = 0.0f
                if ((!(delta < 0.0f) || gridState.d()) && (!(delta > 0.0f) || gridState.c())) {
                    if (!(Math.abs(gridState.g) <= 0.5f)) {
                        H.a_2.c("entered drag with non-zero pending scroll")
                    }
                    gridState.g += delta
                    if (Math.abs(gridState.g) > 0.5f) {
                        val pixelsToScroll = gridState.g
                        val rounded = Ec.a_2.W(pixelsToScroll)
                        var targetedPosition: L.q_2? = (gridState.e.getValue() as L.q_2).a(rounded, !gridState.b)
                        if (targetedPosition != null) {
                            val previous = gridState.c
                            if (previous != null) {
                                val shifted = previous.a(rounded, true)
                                if (shifted != null) {
                                    gridState.c = shifted
                                } else {
                                    targetedPosition = null
                                }
                            }
                        }
                        if (targetedPosition != null) {
                            gridState.f(targetedPosition, gridState.b, true)
                            gridState.r.setValue(Unit)
                            gridState.h(pixelsToScroll - gridState.g, targetedPosition)
                        } else {
                            gridState.j?.k()
                            gridState.h(pixelsToScroll - gridState.g, gridState.g())
                        }
                    }
                    if (!(Math.abs(gridState.g) <= 0.5f)) {
                        delta -= gridState.g
                        gridState.g = 0.0f
                    }
                    consumed = delta
                }
                -consumed
            }
            18 -> {
                val owner = captured as M.y_2
                p1 as i0.I_2
                A.n0_2(owner, 1)
            }
            19 -> {
                val owner = captured as M.J_2
                p1 as i0.I_2
                A.n0_2(owner, 3)
            }
            20 -> {
                // A null registry accepts every value by returning true.
                val registry = captured as t0.g_2?
                if (registry != null) registry.b(p1) else true
            }
            21 -> {
                val state = captured as N.K_2
                val delta = p1 as Float
                val pager = state.b
                // Pages come from delta divided by pager.o(), with 0 used when o() is 0 to avoid
                // dividing by zero. Example: delta 900 over 300 passes 3.0 to W; the result is
                // added to the current page, bounded through k, and stored in pager.s.
                val pages = Ec.a_2.W(if (pager.o() != 0) delta / pager.o() else 0.0f)
                val target = pager.k((pager.d.d as i0.e0).i() + pages)
                pager.s.j(target)
                Unit
            }
            22 -> {
                val semantics = captured as e1.A_2
                val autofill = p1 as x0.f_2
                // Android's AutofillValue is read only when it is a toggle; the branch returns
                // true exactly when a toggle value was found and set as On or Off.
                val toggled: Boolean? = if (autofill.a.isToggle()) autofill.a.getToggleValue() else null
                if (toggled != null) {
                    val state = if (toggled) g1.a_2.On else g1.a_2.Off
                    semantics.a(e1.w_2.J, state)
                }
                toggled != null
            }
            23 -> {
                // Passes the captured player object and the boolean to q_2.a and returns its
                // result.
                com.dailymotion.player.android.sdk.webview.q_2.a(
                    captured as com.dailymotion.player.android.sdk.webview.q_2,
                    p1 as Boolean
                )
            }
            26 -> {
                val selection = captured as c0.l
                (p1 as e1.A_2).a(app.dordalio.J_2.c, app.dordalio.I_2(R.N_2.Cursor, selection.a(), app.dordalio.H_2.Middle, true))
                Unit
            }
            27 -> {
                val scrollState = captured as A0_2
                var delta = p1 as Float
                val offset = scrollState.a
                val target = offset.i() + delta
                val limit = scrollState.b
                // Clamps the delta so the offset stays between 0 and the limit, and returns the
                // delta actually applied. Example: offset 90, limit 100 and delta 15 apply 10;
                // offset 5 and delta -8 apply -5.
                if (target > limit.i()) {
                    delta = limit.i() - offset.i()
                } else if (target < 0.0f) {
                    delta = -offset.i()
                }
                offset.j(offset.i() + delta)
                delta
            }
            else -> {
                // Runs the captured pending action; the JSONArray argument is only cast and is not
                // read.
                val action = captured as PendingAction
                p1 as JSONArray
                action.invoke()
                Unit
            }
        }
}
