/*
 * Implements the three-argument callback h, with behaviour chosen by variant. Variant 0 casts the
 * first argument to D2_2 and hands it to b_2.m. Any other variant reads the state held in an
 * l4.r_2 and draws either its image or the fallback from c_2.j. Both paths take the composer as
 * the second argument and an Int flag word as the third, and return oc.B_2.a.
 */
package app.navigation2

import app.ui.compose3.D2_2

class ContentSlot(val variant: Int) : Cc.p_2 {

    // Variant 0 renders a slot's content; any other variant renders a Glide image state
    override fun h(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (variant) {
            0 -> {
                val content = o1 as D2_2
                val composer = o2 as i0.m
                var changed = (o3 as Number).toInt()

                // Bits under mask 6 are filled only when they are zero: 4 if f(content) is true,
                // otherwise 2. For example, changed 16 with f false becomes 18, which then passes
                // the 0x13 test below.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as i0.r_2).f(content)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && (composer as i0.r_2).A()) {
                    (composer as i0.r_2).R()
                } else {
                    android.support.v4.media.session.b_2.m(content, composer, changed and 0xe)
                }
                return oc.B_2.a
            }
            else -> {
                val glideScope = o1 as l4.r_2
                val composer = o2 as i0.m
                (o3 as Number).toInt()

                val state = glideScope.a
                // The two listed states fall to the c_2.j branch, an l4.u_2 draws glideScope.b
                // centered by w0.c_2.e, and any other state throws.
                if (state != l4.s_2.a && state != l4.t.a) {
                    if (state !is l4.u_2) {
                        throw M2.a_2.g(1290460263, composer as i0.r_2, false)
                    }
                    val composerImpl = composer as i0.r_2
                    composerImpl.X(1349686026)
                    val modifier = w0.o_2.a
                    val center = w0.c_2.e
                    val alignedModifier = I.u_2.b.b(modifier, center)
                    C.A_2.c(glideScope.b, null, alignedModifier, null, U0.g_2.b, 0.0f, composerImpl, 24584, 104)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as i0.r_2
                    composerImpl.X(1290462350)
                    com.bumptech.glide.c_2.j(null, composerImpl, 0, 1)
                    composerImpl.p(false)
                }
                return oc.B_2.a
            }
        }
    }

    /**
     * INSTANCE fixes variant 0, so the other variants must be built with the constructor.
     */
    companion object {
        @JvmField
        val INSTANCE = ContentSlot(0)
    }
}
