/*
 * Runs the cases of a DispatchLambda's two-argument invoke that invokeOtherCases receives,
 * choosing by caseIndex and casting capturedValue to the type that case works on. Most cases take
 * p0 as a composer, make one call and return Unit. Case 9 instead returns a Boolean for a zoom
 * node's drag, and case 10 folds one element into an accumulated value and returns the result.
 */
package events

import i0.*
import kotlin.jvm.internal.Lambda

/**
 * The cases of [DispatchLambda] other than 0 to 4, moved here unchanged from its invoke();
 * this file stays out of the build (excluded.txt): the compiled Compose, Material 3, popup and
 * zoom internals that they call exist nowhere in the tree.
 * Nothing in the build makes a DispatchLambda of these cases.
 */
@Suppress("UNCHECKED_CAST")
internal fun DispatchLambda.invokeOtherCases(p0: Any?, p1: Any?): Any? {
        when (caseIndex) {
            5 -> {
                val composer = p0 as i0.m
                val changed = (p1 as Number).toInt()
                val state = capturedValue as app.ui.compose3.K0_2
                // When the changed bits masked by 0xb equal 2 and A() returns true, R() runs in
                // place of the body.
                if ((changed and 0xb) == 2 && (composer as i0.r_2).A()) {
                    composer.R()
                } else {
                    val modifier = I.b_2.w(w0.o_2.a, app.ui.compose3.J0_2.d)
                    val current = (state.b.value as app.ui.compose3.N0_2).a
                    val composerImpl = composer as i0.r_2
                    composerImpl.Y(1157296644)
                    val stateChanged = composerImpl.f(state)
                    var remembered = composerImpl.L()
                    // The callback is built again only when f(state) reports a change or L()
                    // returns the i0.l.a marker; otherwise the stored one is reused.
                    if (stateChanged || remembered === i0.l.a) {
                        remembered = bd.d_2(state, 10)
                        composerImpl.i0(remembered)
                    }
                    composerImpl.p(false)
                    app.ui.compose3.J0_2.d(modifier, current, remembered as Function1<Any?, Unit>, composerImpl, 6)
                }
                return Unit
            }

            6 -> {
                (capturedValue as g0.h1_2).a(p0 as i0.m, i0.s_2.H(1))
                return Unit
            }

            7 -> {
                // The delta arrives as any Number and is passed on as a Float.
                val delta = (p1 as Number).toFloat()
                (capturedValue as B0.n_2).invoke(delta)
                return Unit
            }

            8 -> {
                be.m.m(capturedValue as w0.r_2, p0 as i0.m, i0.s_2.H(1))
                return Unit
            }

            9 -> {
                val offset = (p0 as C0.b_2).a
                val zoom = (p1 as Number).toFloat()
                val node = capturedValue as se.D_2
                // A node whose r is false never consumes the drag.
                var consumed = false
                if (node.r) {
                    val cached = node.y
                    var shouldConsume: Boolean
                    if (cached != null) {
                        shouldConsume = cached
                    } else {
                        // Decided once per gesture from the drag direction and the current bounds, then cached
                        if (zoom == 1.0f) {
                            // With no zoom in the gesture and q.c() at 1, the drag is left alone.
                            if (node.q.c() == 1.0f) {
                                shouldConsume = false
                            } else if (node.t != se.a_2.NotZoomed) {
                                val zoomState = node.q
                                val offsetYAnimation = zoomState.d
                                val offsetXAnimation = zoomState.c
                                // For example, an offset with e 6 and f 1 gives a ratio of 6,
                                // which takes the horizontal branch. When both are 0 the ratio is
                                // NaN, which fails both comparisons and so is consumed.
                                val ratio = Math.abs(C0.b_2.e(offset)) / Math.abs(C0.b_2.f(offset))
                                if (ratio > 3.0f) {
                                    // A horizontal drag is consumed unless it moves negative while
                                    // the x value already equals its f bound, or positive while it
                                    // equals its g bound.
                                    shouldConsume = !(C0.b_2.e(offset) < 0.0f) ||
                                        (offsetXAnimation.e() as Number).toFloat() != offsetXAnimation.f as Float?
                                    if (C0.b_2.e(offset) > 0.0f &&
                                        (offsetXAnimation.e() as Number).toFloat() == offsetXAnimation.g as Float?
                                    ) {
                                        shouldConsume = false
                                    }
                                } else if (!(ratio < 0.33)) {
                                    // Between the two thresholds, such as e 2 and f 2 (ratio 1),
                                    // the drag is consumed.
                                    shouldConsume = true
                                } else {
                                    // The vertical case applies the same bound checks to the y
                                    // animation.
                                    shouldConsume = !(C0.b_2.f(offset) < 0.0f) ||
                                        (offsetYAnimation.e() as Number).toFloat() != offsetYAnimation.f as Float?
                                    if (C0.b_2.f(offset) > 0.0f &&
                                        (offsetYAnimation.e() as Number).toFloat() == offsetYAnimation.g as Float?
                                    ) {
                                        shouldConsume = false
                                    }
                                }
                            } else {
                                // A node in the NotZoomed state consumes the drag.
                                shouldConsume = true
                            }
                        } else {
                            // Any gesture whose zoom is not 1 is consumed.
                            shouldConsume = true
                        }
                        node.y = shouldConsume
                    }
                    if (shouldConsume) {
                        consumed = true
                    }
                }
                return consumed
            }

            10 -> {
                val accumulated = p0 as w0.r_2
                var element: w0.r_2 = p1 as w0.p_2
                val composer = capturedValue as i0.m
                // A w0.k_2 element is first replaced by what its factory b returns for the
                // composer, passed through w0.a_2.b, before it is combined.
                if (element is w0.k_2) {
                    val factory = element.b as Function3<Any?, Any?, Any?, Any?>
                    element = w0.a_2.b(composer, factory.invoke(w0.o_2.a, composer, 0) as w0.r_2)
                }
                return accumulated.f(element)
            }

            11 -> {
                val index = (p0 as Number).toInt()
                val value = p1 as e1.s_2
                (capturedValue as y0.d_2).j(index, value)
                return Unit
            }

            12 -> {
                (capturedValue as y1.q_2).a(p0 as i0.m, i0.s_2.H(1))
                return Unit
            }

            else -> {
                (capturedValue as y1.u_2).a(p0 as i0.m, i0.s_2.H(1))
                return Unit
            }
        }
}
