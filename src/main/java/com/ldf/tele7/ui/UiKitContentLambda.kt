/*
 * Provides composable content as a two-argument function whose branch is picked by index, with p1
 * cast to the Composer and p2 to Int flags. Each branch first checks whether the flags allow
 * skipping. Otherwise, indices 1, 3, 5, 7 and the else branch build a new instance for a drawing
 * index (1 to 0, 3 to 2, 5 to 4, 7 to 6, any other to 8) and pass it with a fixed key through
 * q0.d_2.d and com.bumptech.glide.d_2.b. The drawing indices render a ReaderToolbar (0), an
 * ActionToggle (2), an icon (4) and carousel items (6 and 8).
 */
package com.ldf.tele7.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import app.di.executors2.AppUtils
import app.ui.CarouselPayload
import app.ui3.UiUtils
import com.ldf.tele7.R
import widgets.IconViews

/**
 * index is set at construction, so one instance always takes the same branch; the wrapping
 * branches build a new instance for the content they show.
 */
internal class UiKitContentLambda(val activity: MainTestUiKitActivity, val index: Int) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (index) {
            1 -> {
                var m1 = p1 as Composer
                var m2 = (p2 as Number).toInt()

                // The two low bits of p2 decide skipping: with flags 6, 6 and 3 is 2, so a
                // skipping composer jumps to the group end; with flags 3 the result is 3 and the
                // content renders.
                if (m2 and 3 == 2 && m1.skipping) {
                    m1.skipToGroupEnd()
                } else {
                    // Shows index 0 through a new instance; each wrapping branch passes its own
                    // distinct fixed number.
                    com.bumptech.glide.d_2.b(q0.d_2.d(-145442537, UiKitContentLambda(activity, 0), m1), m1, 6)
                }
            }

            4 -> {
                var m3 = p1 as Composer
                var m4 = (p2 as Number).toInt()
                if (m4 and 3 == 2 && m3.skipping) {
                    m3.skipToGroupEnd()
                } else {
                    var m1 = I.D0_2.s(Modifier, 3)
                    // getDrawable may return null, in which case !! throws a NullPointerException.
                    val icon = ContextCompat.getDrawable(activity, R.drawable.france2_icon)!!
                    IconViews.DrawableIconContent(m1, icon, "france 2", m3, 390)
                }
            }

            2 -> {
                var m6 = p1 as Composer
                var m7 = (p2 as Number).toInt()
                if (m7 and 3 == 2 && m6.skipping) {
                    m6.skipToGroupEnd()
                } else {
                    val activity = activity
                    val r1 = m6
                    // Each remembered callback sits in its own replace group with a distinct key,
                    // so the three slots are not confused; keep their order.
                    r1.startReplaceGroup(1355470501)
                    // changed is true when this activity differs from the one recorded at the last
                    // composition, for example a recreated activity; the callback is then rebuilt
                    // to hold the current activity, and otherwise the stored one is reused.
                    val p = r1.changed(activity)
                    var rememberedValue = r1.rememberedValue()
                    if (p || rememberedValue === Composer.Empty) {
                        r1.updateRememberedValue(
                            ToastActionCallback(
                                activity, 9
                            ).also { rememberedValue = it })
                    }
                    // The cast assumes the slot holds the callback stored just above.
                    val test1 = rememberedValue as () -> Unit
                    r1.endReplaceGroup()
                    r1.startReplaceGroup(1355465453)
                    val changed = r1.changed(activity)
                    var rememberedValue2 = r1.rememberedValue()
                    if (changed || rememberedValue2 === Composer.Empty) {
                        r1.updateRememberedValue(
                            ToastActionCallback(
                                activity, 10
                            ).also { rememberedValue2 = it })
                    }
                    val test2 = rememberedValue2 as () -> Unit
                    r1.endReplaceGroup()
                    r1.startReplaceGroup(1355476072)
                    val changed2 = r1.changed(activity)
                    var rememberedValue3 = r1.rememberedValue()
                    if (changed2 || rememberedValue3 === Composer.Empty) {
                        r1.updateRememberedValue(
                            ToastActionCallback(
                                activity, 11
                            ).also { rememberedValue3 = it })
                    }
                    val test3 = rememberedValue3 as () -> Unit
                    r1.endReplaceGroup()
                    // Receives the callbacks built with 9, 10 and 11, in that order.
                    UiUtils.ActionToggle(
                        null,
                        test1,
                        test2,
                        test3,
                        m6,
                        24960
                    )
                }
            }

            6 -> {
                var m1 = p1 as Composer
                var m2 = (p2 as Number).toInt()
                if (m2 and 3 == 2 && m1.skipping) {
                    m1.skipToGroupEnd()
                } else {
                    var m4 = I.D0_2.s(Modifier, 3)
                    // getDrawable may return null, in which case !! throws here.
                    val icon = ContextCompat.getDrawable(activity, R.drawable.france2_icon)!!
                    var type = CarouselPayload.CHANNEL
                    m1.startReplaceGroup(-1951502429)
                    var rememberedValue = m1.rememberedValue()
                    // No input is compared here, so the listener is made only on first composition
                    // and kept for as long as the slot lives.
                    if (rememberedValue === Composer.Empty) {
                        var listener = Zd.u_2(18)
                        m1.updateRememberedValue(listener.also { rememberedValue = it })
                    }
                    var listener = rememberedValue as (Any?) -> Unit
                    m1.endReplaceGroup()
                    AppUtils.renderDrawableItem(
                        m4,
                        icon,
                        "france 2",
                        type,
                        listener,
                        m1,
                        224646
                    )
                }
            }

            5 -> {
                var m9 = p1 as Composer
                var m1 = (p2 as Number).toInt()

                if (m1 and 3 == 2 && m9.skipping) {
                    m9.skipToGroupEnd()
                } else {
                    // Shows index 4 through a new instance.
                    com.bumptech.glide.d_2.b(q0.d_2.d(166140866, UiKitContentLambda(activity, 4), m9), m9, 6)
                }

            }

            3 -> {
                var m3 = p1 as Composer
                var m4 = (p2 as Number).toInt()
                if (m4 and 3 == 2 && m3.skipping) {
                    m3.skipToGroupEnd()
                } else {
                    // Shows index 2 through a new instance.
                    com.bumptech.glide.d_2.b(q0.d_2.d(-1327703643, UiKitContentLambda(activity, 2), m3), m3, 6)
                }
            }

            0 -> {
                var m9 = p1 as Composer
                var m1 = (p2 as Number).toInt()

                if (m1 and 3 == 2 && m9.skipping) {
                    m9.skipToGroupEnd()
                } else {
                    val activity = activity
                    m9.startReplaceGroup(-158103968)
                    val changed = m9.changed(activity)
                    var rememberedValue4 = m9.rememberedValue()
                    if (changed || rememberedValue4 === Composer.Empty) {
                        m9.updateRememberedValue(
                            ToastActionCallback(
                                activity,
                                6
                            ).also { rememberedValue4 = it })
                    }
                    val test1 = rememberedValue4 as () -> Unit
                    m9.endReplaceGroup()
                    m9.startReplaceGroup(-158098765)
                    val changed12 = m9.changed(activity)
                    var rememberedValue52 = m9.rememberedValue()
                    if (changed12 || rememberedValue52 === Composer.Empty) {
                        m9.updateRememberedValue(
                            ToastActionCallback(
                                activity,
                                7
                            ).also { rememberedValue52 = it })
                    }
                    val test2 = rememberedValue52 as () -> Unit
                    m9.endReplaceGroup()
                    m9.startReplaceGroup(-158093194)
                    val changed22 = m9.changed(activity)
                    var rememberedValue62 = m9.rememberedValue()
                    if (changed22 || rememberedValue62 === Composer.Empty) {
                        m9.updateRememberedValue(
                            ToastActionCallback(
                                activity,
                                8
                            ).also { rememberedValue62 = it })
                    }
                    val test3 = rememberedValue62 as () -> Unit
                    m9.endReplaceGroup()
                    // Receives the callbacks built with 6, 7 and 8, in that order.
                    UiUtils.ReaderToolbar(
                        null,
                        test1,
                        test2,
                        test3,
                        m9,
                        3072
                    )
                }
            }

            7 -> {
                var m1 = p1 as Composer
                var m2 = (p2 as Number).toInt()
                if (m2 and 3 == 2 && m1.skipping) {
                    m1.skipToGroupEnd()
                } else {
                    // Shows index 6 through a new instance.
                    com.bumptech.glide.d_2.b(q0.d_2.d(-1722287500, UiKitContentLambda(activity, 6), m1), m1, 6)
                }
            }

            8 -> {
                var m1 = p1 as Composer
                var composer = (p2 as Number).toInt()
                if (composer and 3 == 2 && m1.skipping) {
                    m1.skipToGroupEnd()
                } else {
                    val modifier = I.D0_2.s(Modifier, 3)
                    val drawable = ContextCompat.getDrawable(activity, R.drawable.netflix_icon)!!
                    val type = CarouselPayload.PLATFORM
                    m1.startReplaceGroup(-1851121445)
                    var rememberedValue = m1.rememberedValue()
                    // As with index 6, the listener is created only on first composition and never
                    // replaced.
                    if (rememberedValue === Composer.Empty) {
                        val created = Zd.u_2(19)
                        m1.updateRememberedValue(created.also { rememberedValue = it })
                    }
                    val listener = rememberedValue as (Any?) -> Unit
                    m1.endReplaceGroup()
                    AppUtils.renderDrawableItem(
                        modifier,
                        drawable,
                        "netflix",
                        type,
                        listener,
                        m1,
                        224646
                    )
                }
            }

            else -> {
                // Any index not listed above, such as 9 or -1, shows index 8 through a new
                // instance.
                var m1 = p1 as Composer
                var m2 = (p2 as Number).toInt()

                if (m2 and 3 == 2 && m1.skipping) {
                    m1.skipToGroupEnd()
                } else {
                    com.bumptech.glide.d_2.b(q0.d_2.d(365542714, UiKitContentLambda(activity, 8), m1), m1, 6)
                }
            }
        }
        // Every branch returns Unit; the output goes through the composer only.
        return Unit
    }
}
