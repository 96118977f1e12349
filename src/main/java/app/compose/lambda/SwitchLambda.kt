/*
 * Acts as one three-argument function whose work is chosen by variant. Variant 0 emits a
 * composable drawn with the holder's color. Variant 1 builds a modifier from a color read in
 * composition. Any other value only casts its arguments and returns Unit.
 */
package app.compose.lambda

import androidx.compose.runtime.Composer

class SwitchLambda(val variant: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (variant) {
            0 -> {
                val holder = p1 as ModifierHolder
                val composer = p2 as Composer
                var flags = p3 as Int
                // Mask 6 clear means no change state was passed for holder, so it comes from
                // composer.changed: 4 when changed, 2 when not.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(holder)) 4 else 2
                }

                // The first argument is false only when flags masked by 19 equal exactly 18; any
                // other mix, such as 19, asks to execute.
                if (composer.shouldExecute((flags and 19) != 18, flags and 1)) {
                    I.p_2.a(
                        C.A_2.g(
                            I.D0_2.c(
                                I.b_2.z(w0.o_2.a, 0.0f, Dimens.spacing, 1).f(I.D0_2.a),
                                Dimens.size
                            ),
                            holder.color,
                            D0.A_2.b
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val modifier = p1 as w0.r_2
                val composer = p2 as Composer
                p3 as Int
                composer.startReplaceableGroup(-2126899193)
                val color = (composer.consume(c0.r0_2.a) as c0.q0_2).a
                val colorChanged = composer.changed(color)
                var remembered = composer.rememberedValue()
                // The draw block is rebuilt and stored only when color changed or nothing is
                // remembered yet; otherwise the earlier block is reused.
                if (colorChanged || remembered === Composer.Empty) {
                    remembered = R.b_2(color, 0)
                    composer.updateRememberedValue(remembered)
                }

                @Suppress("UNCHECKED_CAST")
                val drawBlock = remembered as (Any?) -> Any?
                val result = modifier.f(A0.g_2.e(w0.o_2.a, drawBlock))
                composer.endReplaceableGroup()
                result
            }
            else -> {
                p1 as Boolean
                p2 as String
                p3 as Int
                Unit
            }
        }
    }
}
